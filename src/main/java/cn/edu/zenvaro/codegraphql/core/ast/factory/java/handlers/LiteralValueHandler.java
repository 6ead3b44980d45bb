/*
 * Builds a literal node holding the raw JSON value and an optional isNull flag.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.json.simple.JSONObject;

/**
 * Literal action：{
 *   "_type": "Constant",
 *   "value": Object,
 *   "isNull"?: boolean
 * }
 */
public class LiteralValueHandler implements IAstHandler {
    @Override
    public AstNode build(JSONObject jsonObject, IAstNodeFactory factory) {
        String type = JsonUtil.getValue(jsonObject, "_type");
        // value is kept as the parser's Java object, such as a String, Long, Double or Boolean in
        // json-simple, without conversion.
        Object value = JsonUtil.get(jsonObject, "value");
        // The cast throws ClassCastException if isNull holds a non-boolean JSON value.
        Boolean isNull = (Boolean) JsonUtil.get(jsonObject, "isNull");
        return Literal.builder(type, jsonObject).setValue(value).setIsNull(isNull).build();
    }
}
