/*
 * Matches declarations and assignments whose value is a division by literal zero. test extracts
 * the declared or assigned value, and isDivide0 checks that the value is a BinaryOperator with
 * operator "/" and a right-operand Literal whose text is "0".
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate;

import cn.edu.zenvaro.codegraphql.core.ast.node.AssignInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.ast.node.DeclStmt;
import cn.edu.zenvaro.codegraphql.core.ast.node.ExprInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class ZeroIsDivided implements IAstPredicate {
    @Override
    public boolean test(Vertex vertex, AstNode node) {
        if(node instanceof DeclStmt declStmt){
            AstNode value = declStmt.getValue();
            // A declaration without a value passes null, which fails the instanceof check and
            // yields false.
            return this.isDivide0(value);
        } else if (node instanceof ExprInst exprInst) {
            if (exprInst.getValue() instanceof AssignInst assignInst) {
                AstNode value = assignInst.getValue();
                return this.isDivide0(value);
            }
        }
        return false;
    }

    private boolean isDivide0(AstNode value) {
        // Only the root of the value is checked, so (a / 0) + 1 does not match because its root
        // operator is "+".
        if(value instanceof BinaryOperator binaryOperator){
            if(binaryOperator.getOperator().equals("/")){
                if(binaryOperator.getRightOperand() instanceof Literal literal) {
                    // This is a string comparison, so a right operand written as "0.0" is not
                    // treated as zero.
                    if (literal.getValue().equals("0")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
