/*
 * Recognises a FileWriter-style null guard, writer != null or null != writer, from the AST node
 * alone. Only BinaryOperator nodes with the operator string NotEq() and two present operands are
 * considered. The right operand takes priority when it is a Literal.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class FileWriterExists implements IAstPredicate {
    @Override
    public boolean test(Vertex predicateVertex, AstNode predicateNode) {
        if (predicateNode instanceof BinaryOperator binaryOperator) {
            AstNode leftOperand = binaryOperator.getLeftOperand();
            if (leftOperand == null) return false;
            AstNode rightOperand = binaryOperator.getRightOperand();
            if (rightOperand == null) return false;
            String op = binaryOperator.getOperator();
            // Rejects every operator string other than NotEq().
            if (!op.equals("NotEq()")) return false;
            // The null flag of a right-hand Literal decides the result. For writer != null this
            // gives true, and for writer != 1 it gives false.
            if (rightOperand instanceof Literal rightLiteral) {
                return rightLiteral.getIsNull();
            }
            // Reached only if the right side is not a Literal. This makes the reversed order null
            // != writer match.
            if (leftOperand instanceof Literal leftLiteral) {
                return leftLiteral.getIsNull();
            }
            return false;
        }
        return false;
    }
}
