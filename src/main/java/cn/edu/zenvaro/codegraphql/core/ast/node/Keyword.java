/*
 * Holds a named argument pair: a non-null arg name and a non-null value node. Construction goes
 * only through the builder, whose preamble rejects a missing name or value, so getArg() never
 * returns null on a built keyword. The typed constructor is chosen only when a type was set.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import org.json.simple.JSONObject;

public class Keyword extends Value {

	private String arg;
	private AstNode value;

	private Keyword(String astType, JSONObject rawNode, String arg,
			AstNode value) {
		super(astType, rawNode);
		this.arg = arg;
		this.value = value;
	}

	private Keyword(String astType, JSONObject rawNode, String arg,
			AstNode value, String type) {
		super(astType, rawNode, type);
		this.arg = arg;
		this.value = value;
	}

	public String getArg() {
		return arg;
	}

	public AstNode getValue() {
		return value;
	}

	public static Keyword.Builder builder(String astType, JSONObject rawNode) {
		return new Keyword.Builder(astType, rawNode);
	}

	public static class Builder extends Value.ValueBuilder {

		private String arg;
		private AstNode value;

		public Builder(String astType, JSONObject rawNode) {
			super(astType, rawNode);
		}

		public Builder setArg(String arg) {
			this.arg = arg;
			return this;
		}

		public Builder setValue(AstNode value) {
			this.value = value;
			return this;
		}

		protected void buildPreamble() {
			super.buildPreamble();

			// The getKeyword lookups on call and definition nodes call getArg().equals on every
			// Keyword they meet, so this check keeps those lookups from failing.
			if (arg == null)
				throw new IllegalArgumentException("Keyword arg cannot be null.");

			if (value == null)
				throw new IllegalArgumentException(
						"Keyword value cannot be null.");
		}

		public Keyword build() {
			buildPreamble();
			
			Keyword keyword;
			if (type == null) {
				keyword = new Keyword(astType, rawNode, arg, value);
			} else {
				keyword = new Keyword(astType, rawNode, arg, value, type);
			}
			postBuild(keyword);
			return keyword;
		}
	}

}
