/*
 * Builds an ExprInst node for a Python "Expr" statement, an expression that stands alone such as a
 * bare call, wrapping the "value" expression after the factory has built it.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.ExprInst;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONObject;

public class ExprInstHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");
    JSONObject value = JsonUtil.getObject(jsonObject, "value");

    ExprInst.Builder builder = ExprInst.builder(type, jsonObject);
    // With the provider's registrations, print(x) arrives as a "Call", so the value is built by
    // FunctionCallHandler.
    builder.setValue(factory.build(value));
    return builder.build();
  }
}
