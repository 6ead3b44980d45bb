/*
 * Builds an object-creation node from the class name and its arguments, building each argument
 * through the factory.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.ClassInstanceCreation;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * AST JSON：{
 *   "_type": "ClassInstanceCreation",
 *   "className": "ClassName",
 *   "args": { "args": [ AstNodeObject, ... ] }
 * }
 */
public class ClassInstanceCreationHandler implements IAstHandler {
    @Override
    public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
        String type = JsonUtil.getValue(jsonObject, "_type");

        ClassInstanceCreation.Builder builder = ClassInstanceCreation.builder(type, jsonObject);

        String className = JsonUtil.getValue(jsonObject, "className");
        builder.setClassName(className);
        // args
        JSONObject args = JsonUtil.getObject(jsonObject, "args");
        JSONArray argList = JsonUtil.getArray(args, "args");
        // Arguments are added in array order. Each element is cast to JSONObject, so a non-object
        // element throws ClassCastException, which the factory wraps.
        for (Object arg : argList) {
            builder.addArgument(factory.build((JSONObject) arg));
        }

        return builder.build();
    }
}
