/*
 * Builds AST nodes from parsed JSON by choosing a registered handler from each object's "_type"
 * string. Handlers receive the factory itself and recurse into child objects through build. Any
 * failure at any depth is wrapped in IllegalAstException, which carries the failing object's JSON.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory;

import cn.edu.zenvaro.codegraphql.core.ast.exceptions.IllegalAstException;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;

import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;

public class AstNodeFactory implements IAstNodeFactory {
    /**
     * Set by registering with a null type, and used for any type that has no entry in handlers.
     */
    IAstHandler defaultHandler;
    private final Map<String, IAstHandler> handlers = new HashMap<>();

    @Override
    public AstNodeFactory registerHandler(String astType, IAstHandler handler) {
        if (astType == null) {
            defaultHandler = handler;
        } else {
            handlers.put(astType, handler);
        }
        return this;
    }

    @Override
    public AstNodeFactory registerHandlers(IAstHandlerProvider provider) {
        provider.registerHandlers(this);
        return this;
    }

    @Override
    public AstNode build(JSONObject jsonObject) {
        try {
            String type = (String) jsonObject.get("_type");
            // A missing "_type" gives null, which is never a key here, so it also falls to the
            // default handler. A non-string "_type" throws ClassCastException, which is wrapped
            // below.
            IAstHandler handler = handlers.get(type);
            if (handler == null) {
                if (defaultHandler == null) {
                    throw new IllegalArgumentException("No handler for type " + type);
                } else {
                    handler = defaultHandler;
                }
            }
            return handler.build(jsonObject, this);
        } catch (Exception e) {
            // Failures are wrapped again at each nesting level, so the cause chain runs from the
            // outermost object down to the innermost one.
            throw new IllegalAstException(jsonObject, e);
        }
    }
}
