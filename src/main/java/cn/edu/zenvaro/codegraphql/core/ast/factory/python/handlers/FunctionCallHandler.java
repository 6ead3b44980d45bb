/*
 * Builds a FunctionCall node from a Python "Call" JSON object: positional "args" are added in
 * order, then "keywords", then the callee in "func" is set, each built through the factory.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class FunctionCallHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");

    FunctionCall.Builder builder = FunctionCall.builder(type, jsonObject);

    JSONArray args = JsonUtil.getArray(jsonObject, "args");
    // Each entry is cast to JSONObject; for f(1, x), two arguments are added, the constant first.
    for (Object arg : args) {
      builder.addArgument(factory.build((JSONObject) arg));
    }

    JSONArray keywords = JsonUtil.getArray(jsonObject, "keywords");
    // Entries are Python "keyword" objects, which the provider routes to KeywordHandler.
    for (Object keyword : keywords) {
      builder.addKeyword(factory.build((JSONObject) keyword));
    }

    // The callee is built last; for obj.run() it is an "Attribute" object, and for f() a "Name".
    JSONObject func = JsonUtil.getObject(jsonObject, "func");
    builder.setFunction(factory.build(func));
    return builder.build();
  }
}
