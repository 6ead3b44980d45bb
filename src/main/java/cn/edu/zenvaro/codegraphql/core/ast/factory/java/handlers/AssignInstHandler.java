/*
 * Builds an assignment node from an Assign object, building its target and its value recursively
 * through the factory.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AssignInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * AST JSON：{
 *   "_type": "Assign",
 *   "targets": [AstNode, ...],    // 赋值目标，仅使用第一个
 *   "value": AstNode              // 被赋的右值
 * }
 */
public class AssignInstHandler implements IAstHandler {
    @Override
    public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
        String type = JsonUtil.getValue(jsonObject, "_type");
        // Only index 0 of targets is built, so an object with targets [x, y] records x alone.
        JSONArray targets = JsonUtil.getArray(jsonObject, "targets");
        JSONObject value = JsonUtil.getObject(jsonObject, "value");

        AssignInst.Builder builder = AssignInst.builder(type, jsonObject);
        // The target is built before the value. A failure in either propagates as
        // IllegalAstException, which the enclosing factory call wraps again.
        builder.setTarget(factory.build(JsonUtil.getObject(targets, 0)))
                .setValue(factory.build(value));
        return builder.build();
    }
}
