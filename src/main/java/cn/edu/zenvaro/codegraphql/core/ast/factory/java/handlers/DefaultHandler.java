/*
 * Fallback handler that keeps any unrecognised object as an anonymous node, recording only its
 * _type value and the raw JSON.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AnonymousNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONObject;

/**
 * DefaultHandler action：{ "_type": "UnknownNode" }
 */
public class DefaultHandler implements IAstHandler {
    @Override
    public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
        String type = JsonUtil.getValue(jsonObject, "_type");
        // Children are never visited, so nodes nested under an unknown type are not built.
        return AnonymousNode.builder(type, jsonObject).build();
    }
}
