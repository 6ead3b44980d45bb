/*
 * Matches every DeclStmt and every ExprInst whose value is an AssignInst, the same test as
 * VariableDeclOrAssigned; other statements are not matched.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate;

import cn.edu.zenvaro.codegraphql.core.ast.node.AssignInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.DeclStmt;
import cn.edu.zenvaro.codegraphql.core.ast.node.ExprInst;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class VariableUsed implements IAstPredicate {
    @Override
    public boolean test(Vertex vertex, AstNode node) {
        if(node instanceof DeclStmt){
            return true;
        } else if (node instanceof ExprInst exprInst) {
            if (exprInst.getValue() instanceof AssignInst) {
                return true;
            }
        }
        return false;
    }
}
