/*
 * Flags an ExprInst or DeclStmt whose value is a FunctionCall on an Attribute listed in
 * keywordList. The node is walked from value to function to attribute name. A null or an
 * unexpected type at any step returns false, and the name is compared by ArrayList.contains.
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

public class FileInputStreamUsed implements IAstPredicate {
  /**
   * Shared with the caller by reference, not copied, and never modified here.
   */
  ArrayList<String> keywordList;

  public FileInputStreamUsed(ArrayList<String> keywordList) {
    this.keywordList = keywordList;
  }

  /**
   * test (this <-> from()) maynotexist predclass: ruleViolation: fileinputstreamused result:
   * FileInputStream(vertex variable) != null
   */
  @Override
  public boolean test(Vertex vertex, AstNode astNode) {
    if (astNode instanceof ExprInst) {
      AstNode l = ((ExprInst) astNode).getValue();
      if (l == null) return false;
      if (l instanceof FunctionCall) {
        // getFunction must return an Attribute; any other callee node type fails the instanceof
        // check.
        l = ((FunctionCall) l).getFunction();
        if (l == null) return false;
        if (l instanceof Attribute) {
          // Example: with keywordList [x], an Attribute named x gives true and any other name
          // gives false.
          return keywordList.contains(((Attribute) l).getAttribute());
        } else return false;
      } else return false;
    } else if (astNode instanceof DeclStmt) {
      // DeclStmt is handled exactly like ExprInst, reading its getValue instead.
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
