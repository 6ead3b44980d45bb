/*
 * Flags a statement whose assigned value is a division by the literal 0 or by any variable. test
 * unwraps either a declaration's initialiser or an expression statement that holds an assignment,
 * and isDivide0 inspects that value. Any other statement kind gives false, including an expression
 * statement that is not an assignment. The vertex argument is never read.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate;

import cn.edu.zenvaro.codegraphql.core.ast.node.AssignInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.ast.node.DeclStmt;
import cn.edu.zenvaro.codegraphql.core.ast.node.ExprInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.core.ast.node.Variable;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * Same checks as ZeroIsDivided, but any division by a variable also matches.
 */
public class ZeroOrVariableIsDivided implements IAstPredicate {
    @Override
    public boolean test(Vertex vertex, AstNode node) {
        if(node instanceof DeclStmt declStmt){
            AstNode value = declStmt.getValue();
            return this.isDivide0(value);
        } else if (node instanceof ExprInst exprInst) {
            if (exprInst.getValue() instanceof AssignInst assignInst) {
                AstNode value = assignInst.getValue();
                return this.isDivide0(value);
            }
        }

        return false;
    }

    /**
     * A null value, such as a declaration without an initialiser, fails the instanceof check and
     * gives false.
     */
    private boolean isDivide0(AstNode value) {
        if(value instanceof BinaryOperator binaryOperator){
            // Only the root operator is checked, so (a / b) + 1 has "+" at the root and gives
            // false.
            if(binaryOperator.getOperator().equals("/")){
                if(binaryOperator.getRightOperand() instanceof Literal literal) {
                    // The literal is compared as text, so only a value whose text is exactly "0"
                    // matches.
                    if (literal.getValue().equals("0")) {
                        return true;
                    }
                } else if (binaryOperator.getRightOperand() instanceof Variable) {
                    return true;
                }
            }
        }
        return false;
    }
}
