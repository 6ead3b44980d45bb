/*
 * Builds an AssignInst node from a Python "Assign" JSON object, building the first target and the
 * assigned value through the factory.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AssignInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class AssignInstHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");
    JSONArray targets = JsonUtil.getArray(jsonObject, "targets");
    JSONObject value = JsonUtil.getObject(jsonObject, "value");

    AssignInst.Builder builder = AssignInst.builder(type, jsonObject);
    // The target is built before the value, and only targets[0] is read: for a = b = 1 the targets
    // hold a and b, so only a is linked to the value.
    builder
        .setTarget(factory.build(JsonUtil.getObject(targets, 0)))
        .setValue(factory.build(value));
    return builder.build();
  }
}
