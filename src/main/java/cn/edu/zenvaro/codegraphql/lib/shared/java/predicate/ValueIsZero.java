/*
 * Matches declarations and assignment statements whose value is a Literal with text exactly "0";
 * any other node yields false.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate;

import cn.edu.zenvaro.codegraphql.core.ast.node.AssignInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.DeclStmt;
import cn.edu.zenvaro.codegraphql.core.ast.node.ExprInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class ValueIsZero implements IAstPredicate {
    @Override
    public boolean test(Vertex vertex, AstNode node) {
        if(node instanceof DeclStmt declStmt){
            AstNode value = declStmt.getValue();
            // The text is compared as a string, so "0.0" or "00" does not match, and a declaration
            // with no value fails the instanceof check.
            if(value instanceof Literal literal && literal.getValue().equals("0")){
                return true;
            }
        } else if (node instanceof ExprInst exprInst) {
            // Only an ExprInst that wraps an assignment is considered; other expression statements
            // give false.
            if (exprInst.getValue() instanceof AssignInst assignInst) {
                AstNode value = assignInst.getValue();
                if(value instanceof Literal literal && literal.getValue().equals("0")){
                    return true;
                }
            }
        }
        return false;
    }
}
