/*
 * Base for value nodes that may or may not carry a type string. The untyped constructor marks type
 * as unsupported and the typed one marks it as supported, and getType() throws
 * PropertyNotSupportedException when the type is unsupported instead of returning null.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import cn.edu.zenvaro.codegraphql.core.ast.exceptions.PropertyNotSupportedException;

import org.json.simple.JSONObject;

public class Value extends AstNode {

	boolean typeSupported;
	String type;

	protected Value(String astType, JSONObject rawNode) {
		super(astType, rawNode);
		type = null;
		typeSupported = false;
	}

	protected Value(String astType, JSONObject rawNode, String type) {
		super(astType, rawNode);
		this.type = type;
		// A node built this way reports support even if the given type is null; the builders in
		// this package pass a type here only when it is non-null.
		typeSupported = true;
	}

	public String getType() {
		if (!this.isTypeSupported()) {
			throw new PropertyNotSupportedException("Type is not supported.");
		} else {
			return type;
		}
	}

	public boolean isTypeSupported() {
		return typeSupported;
	}

	protected static class ValueBuilder extends AstNode.BaseBuilder {

		protected String type;

		protected ValueBuilder(String astType, JSONObject rawNode) {
			super(astType, rawNode);
		}

		public ValueBuilder setType(String type) {
			this.type = type;
			return this;
		}

		protected void buildPreamble() {
			super.buildPreamble();
		}
	}


}
