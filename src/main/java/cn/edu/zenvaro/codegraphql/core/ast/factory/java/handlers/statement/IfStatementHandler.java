/*
 * Turns a JSON if statement into an IfStatement node that keeps only its condition, built through
 * the factory from "test".
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers.statement;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.IfStatement;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONObject;

public class IfStatementHandler implements IAstHandler {
  @Override
  public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
    String type = JsonUtil.getValue(jsonObject, "_type");
    IfStatement.Builder builder = IfStatement.builder(type, jsonObject);
    // Only "test" is read; other keys, such as branch bodies, are not built into child nodes.
    builder.setOperand(factory.build(JsonUtil.getObject(jsonObject, "test")));
    return builder.build();
  }
}
