/*
 * Treats two node shapes as a list check: a NotEq() comparison where one side is a null Literal,
 * and a call whose callee is an Attribute named isEmpty. The comparison branch requires both
 * operands and tries the right one first. The call branch compares only the member name. Any other
 * node type falls through to false.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Attribute;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class ListExists implements IAstPredicate {
    @Override
    public boolean test(Vertex predicateVertex, AstNode predicateNode) {
        if (predicateNode instanceof BinaryOperator binaryOperator) {
            AstNode leftOperand = binaryOperator.getLeftOperand();
            if (leftOperand == null) return false;
            AstNode rightOperand = binaryOperator.getRightOperand();
            if (rightOperand == null) return false;
            String op = binaryOperator.getOperator();
            // Only the exact operator string NotEq() passes; any other comparison returns false.
            if (!op.equals("NotEq()")) return false;
            // A right-hand Literal decides alone: list != null gives true, while list != 0 gives
            // false without checking the left.
            if (rightOperand instanceof Literal rightLiteral) {
                return rightLiteral.getIsNull();
            }
            // Handles the mirrored null != list once the right side is known not to be a Literal.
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
