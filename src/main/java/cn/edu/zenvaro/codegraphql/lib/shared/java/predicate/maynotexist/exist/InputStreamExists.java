/*
 * Checks whether a node is a not-equal comparison with a null literal, the shape of input != null.
 * Nodes that are not BinaryOperator, comparisons with a missing operand, and operators other than
 * NotEq() all produce false. For valid comparisons the right operand is inspected before the left.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class InputStreamExists implements IAstPredicate {
    @Override
    public boolean test(Vertex predicateVertex, AstNode predicateNode) {
        if (predicateNode instanceof BinaryOperator binaryOperator) {
            AstNode leftOperand = binaryOperator.getLeftOperand();
            if (leftOperand == null) return false;
            AstNode rightOperand = binaryOperator.getRightOperand();
            if (rightOperand == null) return false;
            String op = binaryOperator.getOperator();
            // The operator text must match NotEq() exactly.
            if (!op.equals("NotEq()")) return false;
            // Any right-hand Literal settles the outcome through its null flag. The left side is
            // then ignored, so null != 0 is false.
            if (rightOperand instanceof Literal rightLiteral) {
                return rightLiteral.getIsNull();
            }
            if (leftOperand instanceof Literal leftLiteral) {
                return leftLiteral.getIsNull();
            }
            // With no Literal on either side, as in a != b, the comparison is not treated as a
            // null check.
            return false;
        }
        return false;
    }
}
