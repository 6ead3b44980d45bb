/*
 * Reports whether an AST node is a NotEq() binary comparison with a Literal operand, and returns
 * that Literal's getIsNull value. Both operands must be present, and the right operand is examined
 * before the left.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class URLConnectionExists implements IAstPredicate {
  /**
   * test (this <-> from()) maynotexist predclass: ruleViolation: urlconnection exists result:
   * urlconnection(vertex variable) != null
   */
  @Override
  public boolean test(Vertex vertex, AstNode astNode) {
    if (astNode instanceof BinaryOperator) {
      BinaryOperator op = (BinaryOperator) astNode;
      AstNode l = op.getLeftOperand();
      // l is checked here and then reused to hold the right operand.
      if (l == null) return false;
      l = op.getRightOperand();
      if (l == null) return false;
      String opString = op.getOperator();
      if (opString.equals("NotEq()")) {
        // A Literal on the right decides the result alone: if its getIsNull is false, the result
        // is false even when the left side is also a Literal.
        if (l instanceof Literal) {
          return ((Literal) l).getIsNull();
        } else {
          l = op.getLeftOperand();
          if (l instanceof Literal) {
            return ((Literal) l).getIsNull();
          } else return false;
        }
      } else return false;
    } else return false;
  }
}
