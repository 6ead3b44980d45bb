/*
 * Builds an Attribute node for a Python attribute access such as obj.name, building "value", the
 * expression before the dot, through the factory.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Attribute;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONObject;

public class AttributeHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");
    // attr is a plain name string in the JSON, so it is set as text rather than built into a child
    // node.
    String attr = JsonUtil.getValue(jsonObject, "attr");
    JSONObject value = JsonUtil.getObject(jsonObject, "value");

    Attribute.Builder builder = Attribute.builder(type, jsonObject);
    return builder
        .setAttribute(attr)
        .setValue(factory.build(value))
        .build();
  }
}
