package cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Reuses BinaryOperator for "BoolOp", so and/or become two-operand nodes whose operator is "And"
 * or "Or".
 */
public class BoolOperatorHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");
    String operator = JsonUtil.getValue(JsonUtil.getObject(jsonObject, "op"), "_type");

    JSONArray values = JsonUtil.getArray(jsonObject, "values");
    if (values.size() < 2) {
      throw new IllegalArgumentException("BoolOperator should have at least 2 values: " + jsonObject);
    }
    // A chain such as a and b and c arrives as three values and is nested from the left:
    // (a and b) and c.
    AstNode result = factory.build(JsonUtil.getObject(values, 0));
    for (int i = 1; i < values.size(); i++) {
      BinaryOperator.Builder builder = BinaryOperator.builder(type, jsonObject);
      builder
          .setOperator(operator)
          .setLeftOperand(result)
          .setRightOperand(factory.build(JsonUtil.getObject(values, i)));
      result = builder.build();
    }
    return result;
  }
}
