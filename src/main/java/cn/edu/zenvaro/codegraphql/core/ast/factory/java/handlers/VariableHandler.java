/*
 * Builds a variable node from a Name object's id and an optional declared type string, reading the
 * JSON map directly.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Variable;

import org.json.simple.JSONObject;

/**
 * Variable action：{ "_type": "Name", "id": "foo", "type"?: "String" }
 */
public class VariableHandler implements IAstHandler {
    @Override
    public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
        String type = (String) jsonObject.get("_type");
        String name = (String) jsonObject.get("id");
        String varType = (String) jsonObject.get("type");

        Variable.Builder builder = Variable.builder(type, jsonObject);
        builder.setName(name);
        // The type is set only when present. For example, { "id": "foo" } yields a variable named
        // foo, and the builder's default type is left in place.
        if (varType != null) {
            builder.setType(varType);
        }
        return builder.build();
    }
}
