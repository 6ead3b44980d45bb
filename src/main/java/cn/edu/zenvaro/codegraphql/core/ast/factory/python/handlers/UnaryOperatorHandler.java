/*
 * Builds a UnaryOperator node from a Python "UnaryOp" JSON object, with its single operand built
 * through the factory.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.UnaryOperator;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONObject;

public class UnaryOperatorHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");
    // The operator is the "_type" of the nested "op" object; for -x it is "USub", and for not x it
    // is "Not".
    String operator = JsonUtil.getValue(JsonUtil.getObject(jsonObject, "op"), "_type");

    UnaryOperator.Builder builder = UnaryOperator.builder(type, jsonObject);
    JSONObject operand = JsonUtil.getObject(jsonObject, "operand");

    builder.setOperator(operator).setOperand(factory.build(operand));
    return builder.build();
  }
}
