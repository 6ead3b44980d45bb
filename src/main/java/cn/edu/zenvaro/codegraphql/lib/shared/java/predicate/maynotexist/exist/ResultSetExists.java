/*
 * Treats either a NotEq() comparison with a null Literal operand, or a call through an Attribute
 * named next, as evidence that a result set exists. The comparison branch needs both operands and
 * gives the right one priority. The call branch checks only the member name, so rs.next() matches.
 * Every other node type returns false.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Attribute;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class ResultSetExists implements IAstPredicate {
    @Override
    public boolean test(Vertex predicateVertex, AstNode predicateNode) {
        if (predicateNode instanceof BinaryOperator binaryOperator) {
            AstNode leftOperand = binaryOperator.getLeftOperand();
            if (leftOperand == null) return false;
            AstNode rightOperand = binaryOperator.getRightOperand();
            if (rightOperand == null) return false;
            String op = binaryOperator.getOperator();
            // Only the exact NotEq() string is accepted.
            if (!op.equals("NotEq()")) return false;
            // If the right operand is a Literal, its null flag decides. rs != null is true, while
            // rs != 0 is false, and the left side is never checked.
            if (rightOperand instanceof Literal rightLiteral) {
                return rightLiteral.getIsNull();
            }
            // Covers null != rs, reached only once the right side is known not to be a Literal.
            if (leftOperand instanceof Literal leftLiteral) {
                return leftLiteral.getIsNull();
            }
            return false;
        } else if (predicateNode instanceof FunctionCall functionCall) {
            AstNode function = functionCall.getFunction();
            if (function == null) return false;
            if (function instanceof Attribute attribute) {
                return attribute.getAttribute().equals("next");
            }
            // A call whose callee is not an Attribute, such as a bare next(), does not match.
            return false;
        }
        return false;
    }
}
