/*
 * Builds a BinaryOperator node from a Python "BinOp" JSON object, with the left and right operands
 * each built through the factory, left first.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONObject;

public class BinaryOperatorHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");
    // The operator is the "_type" of the nested "op" object; for a + b the op is {"_type": "Add"},
    // so the operator string is "Add".
    String operator = JsonUtil.getValue(JsonUtil.getObject(jsonObject, "op"), "_type");

    BinaryOperator.Builder builder = BinaryOperator.builder(type, jsonObject);
    builder
        .setOperator(operator)
        .setLeftOperand(factory.build(JsonUtil.getObject(jsonObject, "left")))
        .setRightOperand(factory.build(JsonUtil.getObject(jsonObject, "right")));
    return builder.build();
  }
}
