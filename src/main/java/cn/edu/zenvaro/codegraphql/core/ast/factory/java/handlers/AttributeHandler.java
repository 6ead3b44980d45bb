/*
 * Builds an attribute-access node that holds the attribute name string and the recursively built
 * object it is read from.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Attribute;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONObject;

/**
 * AST JSON：{ "_type": "Attribute", "attr": "someAttr", "value": AstNodeObject }
 */
public class AttributeHandler implements IAstHandler {
    @Override
    public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
        String type = JsonUtil.getValue(jsonObject, "_type");
        // attr stays a plain string, while value is a full JSON node built through the factory.
        // For obj.field, attr is "field" and value is the Name node for obj.
        String attr = JsonUtil.getValue(jsonObject, "attr");
        JSONObject value = JsonUtil.getObject(jsonObject, "value");

        Attribute.Builder builder = Attribute.builder(type, jsonObject);

        return builder.setAttribute(attr)
                .setValue(factory.build(value))
                .build();
    }
}
