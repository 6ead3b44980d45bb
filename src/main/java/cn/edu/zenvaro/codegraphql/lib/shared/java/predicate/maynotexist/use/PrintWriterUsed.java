/*
 * Decides whether an ExprInst or DeclStmt node carries a call through an Attribute whose name is
 * in keywordList. The node's value must be a FunctionCall, that call's function must be an
 * Attribute, and the Attribute's name must be a member of the list. A failure at any step, or any
 * other node type, returns false.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Attribute;
import cn.edu.zenvaro.codegraphql.core.ast.node.DeclStmt;
import cn.edu.zenvaro.codegraphql.core.ast.node.ExprInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class PrintWriterUsed implements IAstPredicate {
  ArrayList<String> keywordList;

  /**
   * The list is kept as passed and shared with the caller; an empty one makes every test return
   * false.
   */
  public PrintWriterUsed(ArrayList<String> keywordList) {
    this.keywordList = keywordList;
  }

  /**
   * test (this <-> from()) maynotexist predclass: ruleViolation: printwriterused result:
   * PrintWriter(vertex variable) != null
   */
  @Override
  public boolean test(Vertex vertex, AstNode astNode) {
    if (astNode instanceof ExprInst) {
      AstNode l = ((ExprInst) astNode).getValue();
      if (l == null) return false;
      if (l instanceof FunctionCall) {
        // Only the callee is inspected; the arguments of the call do not affect the result.
        l = ((FunctionCall) l).getFunction();
        if (l == null) return false;
        if (l instanceof Attribute) {
          return keywordList.contains(((Attribute) l).getAttribute());
        } else return false;
      } else return false;
    } else if (astNode instanceof DeclStmt) {
      AstNode l = ((DeclStmt) astNode).getValue();
      if (l == null) return false;
      if (l instanceof FunctionCall) {
        l = ((FunctionCall) l).getFunction();
        if (l == null) return false;
        if (l instanceof Attribute) {
          return keywordList.contains(((Attribute) l).getAttribute());
        } else return false;
      } else return false;
    } else return false;
  }
}
