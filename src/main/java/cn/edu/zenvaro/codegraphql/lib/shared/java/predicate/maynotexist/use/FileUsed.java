/*
 * Matches ExprInst and DeclStmt nodes whose value is a call on an Attribute whose name is one of
 * keywordList's entries. Each step checks for null and for type before casting, so no cast can
 * fail.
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

public class FileUsed implements IAstPredicate {
  /**
   * Compared with equals via ArrayList.contains, so duplicates in the list change nothing.
   */
  ArrayList<String> keywordList;

  public FileUsed(ArrayList<String> keywordList) {
    this.keywordList = keywordList;
  }

  @Override
  public boolean test(Vertex vertex, AstNode astNode) {
    if (astNode instanceof ExprInst) {
      AstNode l = ((ExprInst) astNode).getValue();
      if (l == null) return false;
      if (l instanceof FunctionCall) {
        l = ((FunctionCall) l).getFunction();
        if (l == null) return false;
        if (l instanceof Attribute) {
          // With keywordList [p, q], a callee Attribute named q gives true and one named r gives
          // false.
          return keywordList.contains(((Attribute) l).getAttribute());
        } else return false;
      } else return false;
    } else if (astNode instanceof DeclStmt) {
      // DeclStmt repeats the ExprInst path on its own getValue.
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
