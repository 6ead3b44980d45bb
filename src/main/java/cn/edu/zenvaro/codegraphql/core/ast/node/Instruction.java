/*
 * Adds no state; both constructors forward to Value's untyped or typed constructor, so subclasses
 * inherit its type-support rule.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import org.json.simple.JSONObject;

public class Instruction extends Value {

	protected Instruction(String astType, JSONObject rawNode) {
		super(astType, rawNode);
	}

	protected Instruction(String astType, JSONObject rawNode, String type) {
		super(astType, rawNode, type);
	}

}
