/*
 * Recognises a null guard written as a not-equal comparison, such as pw != null, from the AST node
 * alone. A BinaryOperator must have two present operands and the operator string NotEq(). It
 * matches when a null Literal appears on the right, or on the left if the right is not a Literal.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class PrintWriterExists implements IAstPredicate {
    @Override
    public boolean test(Vertex predicateVertex, AstNode predicateNode) {
        if (predicateNode instanceof BinaryOperator binaryOperator) {
            AstNode leftOperand = binaryOperator.getLeftOperand();
            if (leftOperand == null) return false;
            AstNode rightOperand = binaryOperator.getRightOperand();
            // Both operands are needed before either is inspected.
            if (rightOperand == null) return false;
            String op = binaryOperator.getOperator();
            if (!op.equals("NotEq()")) return false;
            // A right-hand Literal ends the decision. pw != null returns true, and pw != 0 returns
            // false.
            if (rightOperand instanceof Literal rightLiteral) {
                return rightLiteral.getIsNull();
            }
            if (leftOperand instanceof Literal leftLiteral) {
                return leftLiteral.getIsNull();
            }
            // Neither operand is a Literal, as in a != b, so the node is not a null check.
            return false;
        }
        return false;
    }
}
