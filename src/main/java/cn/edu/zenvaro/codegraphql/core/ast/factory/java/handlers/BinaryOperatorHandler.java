/*
 * Builds a binary-operation node from a BinOp object. The operator is kept as the raw op string,
 * and both operands are built recursively through the factory.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONObject;

/**
 * AST JSON：{
 *   "_type": "BinOp",
 *   "left": AstNode,
 *   "right": AstNode,
 *   "op": "+" | "-" | "*" | "/" | "**" | ...
 * }
 */
public class BinaryOperatorHandler implements IAstHandler {
    @Override
    public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
        String type = JsonUtil.getValue(jsonObject, "_type");
        String operator = JsonUtil.getValue(jsonObject, "op");

        BinaryOperator.Builder builder = BinaryOperator.builder(type, jsonObject);
        // The left operand is built before the right. For (a + b) * c, the left operand becomes a
        // nested BinOp node for a + b, and the right operand is the node for c.
        builder.setOperator(operator)
                .setLeftOperand(factory.build(JsonUtil.getObject(jsonObject, "left")))
                .setRightOperand(factory.build(JsonUtil.getObject(jsonObject, "right")));
        return builder.build();
    }
}
