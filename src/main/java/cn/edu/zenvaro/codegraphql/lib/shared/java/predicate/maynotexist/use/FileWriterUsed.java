/*
 * Tests an AST node for a call through an Attribute whose name is in keywordList, and accepts that
 * call only as the value of an ExprInst or a DeclStmt. Each instanceof test comes before its cast,
 * and a null at any level ends the check with false.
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

public class FileWriterUsed implements IAstPredicate {
  ArrayList<String> keywordList;

  /**
   * Keeps the caller's list itself, so edits made to it afterwards affect later tests.
   */
  public FileWriterUsed(ArrayList<String> keywordList) {
    this.keywordList = keywordList;
  }

  @Override
  public boolean test(Vertex vertex, AstNode astNode) {
    if (astNode instanceof ExprInst) {
      AstNode l = ((ExprInst) astNode).getValue();
      if (l == null) return false;
      if (l instanceof FunctionCall) {
        // Only the callee is read; the call's arguments are not examined.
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
          // Same lookup as the ExprInst branch, applied to the declaration's value.
          return keywordList.contains(((Attribute) l).getAttribute());
        } else return false;
      } else return false;
    } else return false;
  }
}
