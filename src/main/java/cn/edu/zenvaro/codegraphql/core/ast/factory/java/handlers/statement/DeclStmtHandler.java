/*
 * Builds a DeclStmt node from a JSON declaration: the node is typed by "_type", its target is
 * built through the factory from the first "targets" entry, and a value is built only when one is
 * present.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers.statement;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.DeclStmt;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class DeclStmtHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");
    JSONArray targets = JsonUtil.getArray(jsonObject, "targets");
    // Only index 0 is read; any later entries in "targets" never reach the node.
    JSONObject target = JsonUtil.getObject(targets, 0);

    DeclStmt.Builder builder = DeclStmt.builder(type, jsonObject);
    builder.setTarget(factory.build(target));

    JSONObject value = JsonUtil.findObject(jsonObject, "value");
    // findObject may return null, so a declaration with no "value" yields a node whose value is
    // never set.
    if (value != null) {
      builder.setValue(factory.build(value));
    }
    return builder.build();
  }
}
