/*
 * Converts one JSON AST object into a node, building its children through the passed factory.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;

import org.json.simple.JSONObject;

public interface IAstHandler {
    AstNode build(JSONObject jsonObject, IAstNodeFactory factory);
}
