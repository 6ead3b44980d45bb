/*
 * Returns true for an expression statement or declaration that calls through an Attribute whose
 * name is in keywordList, and false for anything else. The two node kinds share one check
 * sequence: read the value, require a FunctionCall, require its function to be an Attribute, then
 * look the name up.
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

public class FileOutputStreamUsed implements IAstPredicate {
  ArrayList<String> keywordList;

  /**
   * An empty list means no node ever matches. A null list throws NullPointerException on the first
   * node that reaches the lookup.
   */
  public FileOutputStreamUsed(ArrayList<String> keywordList) {
    this.keywordList = keywordList;
  }

  /**
   * test (this <-> from()) maynotexist predclass: ruleViolation: FileOutputStream used result:
   * FileOutputStream(vertex variable) != null
   */
  @Override
  public boolean test(Vertex vertex, AstNode astNode) {
    if (astNode instanceof ExprInst) {
      AstNode l = ((ExprInst) astNode).getValue();
      if (l == null) return false;
      if (l instanceof FunctionCall) {
        l = ((FunctionCall) l).getFunction();
        if (l == null) return false;
        if (l instanceof Attribute) {
          return keywordList.contains(((Attribute) l).getAttribute());
        } else return false;
      } else return false;
    } else if (astNode instanceof DeclStmt) {
      AstNode l = ((DeclStmt) astNode).getValue();
      // A DeclStmt whose getValue is null returns false before any cast.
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
