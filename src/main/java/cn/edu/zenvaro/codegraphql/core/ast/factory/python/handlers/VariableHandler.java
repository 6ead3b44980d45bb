/*
 * Converts a parsed Python name node, given as JSON, into a Variable. The name comes from the
 * node's "id" field, and the "_type" of its nested "ctx" object is recorded as a raw property.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Variable;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONObject;

public class VariableHandler implements IAstHandler {
    @Override
    public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
        String type = (String) jsonObject.get("_type");
        String name = (String) jsonObject.get("id");
        JSONObject ctx = JsonUtil.getObject(jsonObject, "ctx");
        String ctxType = JsonUtil.getValue(ctx, "_type");

        Variable.Builder builder = Variable.builder(type, jsonObject);
        // Storing ctx as a raw property makes it readable through getRawProperty. It also merges
        // into any parent node that flattens this variable.
        builder.setName(name)
                .addRawProperty("ctx", ctxType);
        return builder.build();
    }
}
