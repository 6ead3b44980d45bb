/*
 * Builds a call node from a Call object, building every argument and the callee expression
 * recursively through the factory.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * FunctionCall action：
 * {
 *   "_type": "Call",
 *   "func": AstNode,                // 函数节点
 *   "args": [AstNode, ...]          // 参数列表（数组形式）
 * }
 */
public class FunctionCallHandler implements IAstHandler {
    @Override
    public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
        String type = JsonUtil.getValue(jsonObject, "_type");
        FunctionCall.Builder builder = FunctionCall.builder(type, jsonObject);
        // Unlike ClassInstanceCreation, args here is a flat array. Each element must be a JSON
        // object, or the cast throws.
        JSONArray args = JsonUtil.getArray(jsonObject, "args");
        for (Object arg : args) {
            builder.addArgument(factory.build((JSONObject) arg));
        }
        // The callee is built after the arguments. For obj.save(x), func becomes an Attribute
        // node, and args holds the node for x.
        JSONObject func = JsonUtil.getObject(jsonObject, "func");
        builder.setFunction(factory.build(func));
        return builder.build();
    }
}
