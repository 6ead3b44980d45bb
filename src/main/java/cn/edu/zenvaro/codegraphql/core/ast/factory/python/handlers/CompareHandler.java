/*
 * Builds a BinaryOperator from a Python Compare node of the JSON AST. Its type is "Compare", its
 * operands are the left expression and the first comparator, both built through the factory, and
 * its operator is the name of the first op.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Reuses BinaryOperator for "Compare". Only the first operator and comparator are kept, so a < b
 * < c becomes a < b.
 */
public class CompareHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");
    // As in BinOp, the operator is the "_type" of the op object, for example "NotEq" for a != b.
    JSONArray ops = JsonUtil.getArray(jsonObject, "ops");
    // getObject(ops, 0) throws IllegalArgumentException when ops is empty, and getValue throws
    // when that op carries no _type.
    String operator = JsonUtil.getValue(JsonUtil.getObject(ops, 0), "_type");
    JSONArray comparators = JsonUtil.getArray(jsonObject, "comparators");

    BinaryOperator.Builder builder = BinaryOperator.builder(type, jsonObject);
    builder
        .setOperator(operator)
        .setLeftOperand(factory.build(JsonUtil.getObject(jsonObject, "left")))
        .setRightOperand(factory.build(JsonUtil.getObject(comparators, 0)));
    return builder.build();
  }
}
