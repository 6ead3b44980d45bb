/*
 * Builds a Literal node for a Python "Constant", keeping the JSON "value" as the raw parsed
 * object, so this handler makes no factory calls.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONObject;

public class LiteralValueHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");
    // The value is whatever type the JSON parser produced, such as a string or a number, not an
    // AstNode.
    Object value = JsonUtil.get(jsonObject, "value");
    return Literal.builder(type, jsonObject).setValue(value).build();
  }
}
