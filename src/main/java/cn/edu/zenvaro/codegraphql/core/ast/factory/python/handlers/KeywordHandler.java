/*
 * Builds a Keyword node for a keyword argument in a Python call, such as key=1: "arg" is set as
 * the name text, and "value" is built through the factory.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Keyword;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONObject;

public class KeywordHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");

    Keyword.Builder builder = Keyword.builder(type, jsonObject);
    // In Python's ast, arg is null for a **kwargs unpacking, so the name can be absent while the
    // value is the unpacked expression.
    String arg = JsonUtil.getValue(jsonObject, "arg");
    builder.setArg(arg);

    JSONObject value = JsonUtil.getObject(jsonObject, "value");
    builder.setValue(factory.build(value));

    return builder.build();
  }
}
