/*
 * Recognises a socket null guard, socket != null or null != socket, by inspecting a single AST
 * node. Only BinaryOperator nodes with two present operands and the operator string NotEq() can
 * match. The right operand is examined before the left.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class SocketExists implements IAstPredicate {
    @Override
    public boolean test(Vertex predicateVertex, AstNode predicateNode) {
        if (predicateNode instanceof BinaryOperator binaryOperator) {
            AstNode leftOperand = binaryOperator.getLeftOperand();
            if (leftOperand == null) return false;
            AstNode rightOperand = binaryOperator.getRightOperand();
            if (rightOperand == null) return false;
            String op = binaryOperator.getOperator();
            // Every other operator string ends the check with false.
            if (!op.equals("NotEq()")) return false;
            // A right-hand Literal decides alone through its null flag, so socket != 0 returns
            // false.
            if (rightOperand instanceof Literal rightLiteral) {
                return rightLiteral.getIsNull();
            }
            // Reached only when the right side is not a Literal, which covers null != socket.
            if (leftOperand instanceof Literal leftLiteral) {
                return leftLiteral.getIsNull();
            }
            return false;
        }
        return false;
    }
}
