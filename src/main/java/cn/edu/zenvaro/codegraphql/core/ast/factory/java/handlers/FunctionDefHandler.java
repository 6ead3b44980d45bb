/*
 * Builds a function-definition node that records only its arguments, each built through the
 * factory in array order.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionDef;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * FunctionDef action：
 * {
 *   "_type": "FunctionDef",
 *   "args": [AstNode, ...]
 * }
 */
public class FunctionDefHandler implements IAstHandler {
    @Override
    public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
        String type = JsonUtil.getValue(jsonObject, "_type");
        FunctionDef.Builder builder = FunctionDef.builder(type, jsonObject);
        // No name or body is read, so statements inside the definition are not turned into nodes
        // by this handler. Each args element must be a JSON object.
        JSONArray args = JsonUtil.getArray(jsonObject, "args");
        for (Object arg : args) {
            builder.addArgument(factory.build((JSONObject) arg));
        }
        return builder.build();
    }
}
