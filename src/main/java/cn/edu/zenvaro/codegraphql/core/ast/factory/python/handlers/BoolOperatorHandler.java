package cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Reuses BinaryOperator for "BoolOp", so and/or become a two-operand node whose operator is "And"
 * or "Or".
 */
public class BoolOperatorHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");
    String operator = JsonUtil.getValue(JsonUtil.getObject(jsonObject, "op"), "_type");

    BinaryOperator.Builder builder = BinaryOperator.builder(type, jsonObject);
    JSONArray values = JsonUtil.getArray(jsonObject, "values");
    // A chain such as a and b and c arrives as three values and is rejected rather than nested.
    if (values.size() != 2) {
      throw new IllegalArgumentException("BoolOperator should have 2 values: " + jsonObject);
    }
    builder
        .setOperator(operator)
        .setLeftOperand(factory.build(JsonUtil.getObject(values, 0)))
        .setRightOperand(factory.build(JsonUtil.getObject(values, 1)));
    return builder.build();
  }
}
