/*
 * Builds a TupleValue node from a Python "Tuple" JSON object, walking "elts" in order and building
 * each element through the factory.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.TupleValue;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class TupleValueHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");
    JSONArray elements = JsonUtil.getArray(jsonObject, "elts");
    TupleValue.Builder builder = TupleValue.builder(type, jsonObject);
    // For (a, 1), two elements are added in order; an empty tuple () adds none.
    for (Object element : elements) {
      builder.addElement(factory.build((JSONObject) element));
    }
    return builder.build();
  }
}
