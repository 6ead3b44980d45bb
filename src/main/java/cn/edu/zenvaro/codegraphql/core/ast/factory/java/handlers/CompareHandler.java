/*
 * Turns a Java Compare node of the JSON AST into a BinaryOperator. The left side and the first
 * comparator are built through the factory, so nested nodes go to their own handlers. The operator
 * is the string found in ops as it stands, whereas the Python handler reads the _type of an op
 * object.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * AST JSON：{
 *   "_type": "Compare",
 *   "left": AstNode,
 *   "ops": ["NotEq()", ...],
 *   "comparators": [AstNode, ...]
 * }
 */
public class CompareHandler implements IAstHandler {
    /**
     * Only the first operator and comparator are kept, as a BinaryOperator whose operator is the
     * raw string, e.g. "NotEq()" for s != null.
     */
    @Override
    public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
        String type = JsonUtil.getValue(jsonObject, "_type");
        JSONArray ops = JsonUtil.getArray(jsonObject, "ops");
        JSONArray comparators = JsonUtil.getArray(jsonObject, "comparators");

        BinaryOperator.Builder builder = BinaryOperator.builder(type, jsonObject);
        // ops.get(0) expects a non-empty array of strings: an empty ops throws
        // IndexOutOfBoundsException and an object entry fails the String cast. An empty
        // comparators throws IllegalArgumentException from JsonUtil.getObject.
        builder.setOperator((String) ops.get(0))
                .setLeftOperand(factory.build(JsonUtil.getObject(jsonObject, "left")))
                .setRightOperand(factory.build(JsonUtil.getObject(comparators, 0)));
        return builder.build();
    }
}
