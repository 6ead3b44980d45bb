/*
 * Builds a ListValue node from a Python "List" JSON object, adding one element in source order for
 * each entry of "elts", each built through the factory.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.ListValue;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ListValueHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");
    JSONArray elements = JsonUtil.getArray(jsonObject, "elts");
    ListValue.Builder builder = ListValue.builder(type, jsonObject);
    // Each entry is cast to JSONObject; [1, x] adds two elements, and an empty list adds none.
    for (Object element : elements) {
      builder.addElement(factory.build((JSONObject) element));
    }
    return builder.build();
  }
}
