/*
 * Unchecked exception for AST JSON that cannot become a node. The JSONObject constructors put the
 * offending object's serialized JSON into the message, which is how AstNodeFactory.build wraps
 * handler failures.
 */
package cn.edu.zenvaro.codegraphql.core.ast.exceptions;

import org.json.simple.JSONObject;

public class IllegalAstException extends RuntimeException {
    public IllegalAstException(String message) {
        super(message);
    }

    public IllegalAstException(String message, Throwable cause) {
        super(message, cause);
    }

    public IllegalAstException(Throwable cause) {
        super(cause);
    }

    public IllegalAstException(JSONObject jsonObject) {
        super("Invalid AST node: " + jsonObject.toJSONString());
    }

    public IllegalAstException(JSONObject jsonObject, Throwable cause) {
        super("Invalid AST node: " + jsonObject.toJSONString(), cause);
    }
}
