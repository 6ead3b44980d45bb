/*
 * Builds a DictValue node from a Python "Dict" JSON object, pairing its parallel "keys" and
 * "values" arrays by index and building both sides of each entry through the factory.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.DictValue;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class DictValueHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");
    JSONArray keys = JsonUtil.getArray(jsonObject, "keys");
    JSONArray values = JsonUtil.getArray(jsonObject, "values");
    // Lengths are compared before any entry is built, because pairing by index would otherwise
    // read past the end of the shorter array.
    if (keys.size() != values.size()) {
      throw new IllegalArgumentException("keys and values have different sizes");
    }
    DictValue.Builder builder = DictValue.builder(type, jsonObject);
    for (int i = 0; i < keys.size(); i++) {
      // For {'a': 1, 'b': 2}, i = 0 pairs 'a' with 1 and i = 1 pairs 'b' with 2, and entries are
      // added in source order.
      AstNode key = factory.build((JSONObject) keys.get(i));
      AstNode value = factory.build((JSONObject) values.get(i));
      builder.addEntry(key, value);
    }
    return builder.build();
  }
}
