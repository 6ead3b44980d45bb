/*
 * Groups Value nodes made of other nodes; it adds no state and only forwards both constructors to
 * Value.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import org.json.simple.JSONObject;

public class CompositeValue extends Value{
    protected CompositeValue(String astType, JSONObject rawNode) {
        super(astType, rawNode);
    }

    protected CompositeValue(String astType, JSONObject rawNode, String type) {
        super(astType, rawNode, type);
    }
}
