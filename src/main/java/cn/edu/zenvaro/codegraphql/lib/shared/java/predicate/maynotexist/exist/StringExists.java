/*
 * Treats either a NotEq() comparison with a null Literal operand, or a call through an Attribute
 * named isEmpty, as a string check. The comparison branch requires both operands and tries the
 * right one first. The call branch compares only the member name. Any other node type returns
 * false.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Attribute;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class StringExists implements IAstPredicate {
    @Override
    public boolean test(Vertex predicateVertex, AstNode predicateNode) {
        if (predicateNode instanceof BinaryOperator binaryOperator) {
            AstNode leftOperand = binaryOperator.getLeftOperand();
            if (leftOperand == null) return false;
            AstNode rightOperand = binaryOperator.getRightOperand();
            if (rightOperand == null) return false;
            String op = binaryOperator.getOperator();
            // Only the exact NotEq() operator string passes this point.
            if (!op.equals("NotEq()")) return false;
            // A right-hand Literal decides without looking left. s != null is true, while s != 0
            // is false.
            if (rightOperand instanceof Literal rightLiteral) {
                return rightLiteral.getIsNull();
            }
            // Matches the mirrored null != s once the right operand is known not to be a Literal.
            if (leftOperand instanceof Literal leftLiteral) {
                return leftLiteral.getIsNull();
            }
            return false;
        } else if (predicateNode instanceof FunctionCall functionCall) {
            AstNode function = functionCall.getFunction();
            if (function == null) return false;
            if (function instanceof Attribute attribute) {
                return attribute.getAttribute().equals("isEmpty");
            }
            // A callee that is not an Attribute, such as a bare isEmpty(), is rejected.
            return false;
        }
        return false;
    }
}
