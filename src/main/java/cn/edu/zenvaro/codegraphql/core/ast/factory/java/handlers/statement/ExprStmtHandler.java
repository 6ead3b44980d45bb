/*
 * Builds an ExprInst node for a JSON expression statement, wrapping its "value" object after the
 * factory has built it.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers.statement;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.ExprInst;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONObject;

public class ExprStmtHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");
    JSONObject value = JsonUtil.getObject(jsonObject, "value");

    ExprInst.Builder builder = ExprInst.builder(type, jsonObject);
    // The factory picks the child's handler, so the wrapped node can be of any class the factory
    // knows how to build.
    builder.setValue(factory.build(value));
    return builder.build();
  }
}
