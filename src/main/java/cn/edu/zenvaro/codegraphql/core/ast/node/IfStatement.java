/*
 * A single-operand node whose builder inherits the non-null operand check from
 * UnaryInstruction.Builder and then constructs the node and runs postBuild on it.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import org.json.simple.JSONObject;

public class IfStatement extends UnaryInstruction {

	protected IfStatement(String astType, JSONObject rawNode, AstNode operand) {
		super(astType, rawNode, operand);
	}

	protected IfStatement(String astType, JSONObject rawNode, AstNode operand,
			String type) {
		super(astType, rawNode, operand, type);
	}

	public static IfStatement.Builder builder(String astType, JSONObject rawNode) {
		return new IfStatement.Builder(astType, rawNode);
	}

	public static class Builder extends UnaryInstruction.Builder {

		public Builder(String astType, JSONObject rawNode) {
			super(astType, rawNode);
		}

		public IfStatement build() {
			// Throws IllegalArgumentException when no operand was set, before any node is created.
			buildPreamble();

			IfStatement result = new IfStatement(astType, rawNode, operand);

			postBuild(result);

			return result;
		}

	}

}
