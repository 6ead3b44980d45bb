/*
 * Matches a not-equal comparison against null, such as a null check. The node must be a
 * BinaryOperator with both operands present, operator text "NotEq()", and a null Literal on one
 * side.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class VariableExists implements IAstPredicate {

    @Override
    public boolean test(Vertex vertex, AstNode node) {
        if (node instanceof BinaryOperator binaryOperator) {
            AstNode leftOperand = binaryOperator.getLeftOperand();
            if (leftOperand == null) {
                return false;
            }
            AstNode rightOperand = binaryOperator.getRightOperand();
            if (rightOperand == null) {
                return false;
            }
            String op = binaryOperator.getOperator();
            // The operator is compared as the exact string "NotEq()", so any other spelling of the
            // operator does not match.
            if (!op.equals("NotEq()")) {
                return false;
            }
            // The right operand is checked first: in null != 0 the right side is a non-null
            // Literal, so this returns false without looking at the left side.
            if (rightOperand instanceof Literal literal) {
                return literal.getIsNull();
            } else if (leftOperand instanceof Literal literal) {
                return literal.getIsNull();
            }
            return false;
        }
        return false;
    }
}
