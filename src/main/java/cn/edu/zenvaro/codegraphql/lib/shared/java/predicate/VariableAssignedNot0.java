/*
 * Matches assignment statements, meaning an ExprInst wrapping an AssignInst, whose value is a
 * Literal other than "0"; declarations never match.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate;

import cn.edu.zenvaro.codegraphql.core.ast.node.AssignInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.ExprInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class VariableAssignedNot0 implements IAstPredicate {
    @Override
    public boolean test(Vertex vertex, AstNode node)  {
        if (node instanceof ExprInst exprInst) {
            if (exprInst.getValue() instanceof AssignInst assignInst) {
                AstNode value = assignInst.getValue();
                // For example, assigning the literal 1 matches, while assigning a variable or a
                // call does not, because neither is a Literal.
                if(value instanceof Literal literal && !literal.getValue().equals("0")){
                    return true;
                }
            }
        }
        return false;
    }
}
