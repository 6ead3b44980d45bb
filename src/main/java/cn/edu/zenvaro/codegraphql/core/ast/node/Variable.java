/*
 * A named variable reference whose builder requires a non-null name and attaches a type only when
 * one was set, choosing the typed or untyped constructor accordingly before postBuild.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import org.json.simple.JSONObject;

public final class Variable extends Value {

	private final String name;

	private Variable(String astType, JSONObject rawNode, String name) {
		super(astType, rawNode);
		this.name = name;
	}

	private Variable(String astType, JSONObject rawNode, String name,
			String type) {
		super(astType, rawNode, type);
		this.name = name;
	}

	public static Builder builder(String astType, JSONObject rawNode) {
		return new Builder(astType, rawNode);
	}

	public String getName() {
		return name;
	}

	public static class Builder extends Value.ValueBuilder {

		private String name;

		public Builder(String astType, JSONObject rawNode) {
			super(astType, rawNode);
		}

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		protected void buildPreamble() {
			super.buildPreamble();

			// Checked after the parent preamble, so a missing name fails before any node is
			// constructed or postBuild runs.
			if (name == null)
				throw new IllegalArgumentException(
						"Variable name cannot be null.");
		}

		public Variable build() {
			buildPreamble();

			Variable variable;
			// Without a type, getType() on the variable throws PropertyNotSupportedException.
			if (type == null) {
				variable = new Variable(astType, rawNode, name);
			} else {
				variable = new Variable(astType, rawNode, name, type);
			}
			postBuild(variable);
			return variable;
		}

	}

}
