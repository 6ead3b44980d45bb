/*
 * Accepts two node shapes as a scanner check: a NotEq() comparison where one side is a null
 * Literal, and a call through an Attribute named hasNext. In the comparison branch both operands
 * must be present, and the right one is checked first. In the call branch only the member name is
 * compared, so sc.hasNext() and any other receiver match. All other nodes give false.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Attribute;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class ScannerExists implements IAstPredicate {
    @Override
    public boolean test(Vertex predicateVertex, AstNode predicateNode) {
        if (predicateNode instanceof BinaryOperator binaryOperator) {
            AstNode leftOperand = binaryOperator.getLeftOperand();
            if (leftOperand == null) return false;
            AstNode rightOperand = binaryOperator.getRightOperand();
            if (rightOperand == null) return false;
            String op = binaryOperator.getOperator();
            // Comparisons whose operator string is not exactly NotEq() are rejected.
            if (!op.equals("NotEq()")) return false;
            // A right-hand Literal alone decides the result. sc != null is true, and sc != 0 is
            // false without looking left.
            if (rightOperand instanceof Literal rightLiteral) {
                return rightLiteral.getIsNull();
            }
            // Makes the reversed form null != sc match when the right operand is not a Literal.
            if (leftOperand instanceof Literal leftLiteral) {
                return leftLiteral.getIsNull();
            }
            return false;
        } else if (predicateNode instanceof FunctionCall functionCall) {
            AstNode function = functionCall.getFunction();
            if (function == null) return false;
            if (function instanceof Attribute attribute) {
                return attribute.getAttribute().equals("hasNext");
            }
            // A callee that is not an Attribute never matches, even if it is named hasNext.
            return false;
        }
        return false;
    }
}
