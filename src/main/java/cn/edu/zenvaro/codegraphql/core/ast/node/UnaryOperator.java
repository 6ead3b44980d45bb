/*
 * A one-operand node that also carries an operator string. Its builder adds a non-null operator
 * check to the operand check, uses the typed constructor only when a type was set, and finishes
 * with postBuild.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import org.json.simple.JSONObject;

public class UnaryOperator extends UnaryInstruction {

	private String operator;

	protected UnaryOperator(String astType, JSONObject rawNode,
			String operator, AstNode operand) {
		super(astType, rawNode, operand);
		this.operator = operator;
	}

	protected UnaryOperator(String astType, JSONObject rawNode,
			String operator, AstNode operand, String type) {
		super(astType, rawNode, operand, type);
		this.operator = operator;
	}

	public static UnaryOperator.Builder builder(String astType,
			JSONObject rawNode) {
		return new UnaryOperator.Builder(astType, rawNode);
	}

	public static class Builder extends UnaryInstruction.Builder {

		private String operator;

		public Builder(String astType, JSONObject rawNode) {
			super(astType, rawNode);
		}

		/**
		 * setOperand returns the parent builder type, which has neither setOperator nor build(),
		 * so call it as a separate statement rather than in the middle of a chain.
		 */
		public UnaryOperator.Builder setOperator(String operator) {
			this.operator = operator;
			return this;
		}

		protected void buildPreamble() {
			super.buildPreamble();

			// The parent check runs first, so a builder missing both operand and operator reports
			// the missing operand.
			if (operator == null)
				throw new IllegalArgumentException("operator cannot be null");
		}

		/**
		 * The result is typed only when the builder was given a type; otherwise getType() on it
		 * throws PropertyNotSupportedException.
		 */
		public UnaryOperator build() {
			buildPreamble();

			UnaryOperator result;
			if (type == null) {
				result = new UnaryOperator(astType, rawNode, operator, operand);
			} else {
				result = new UnaryOperator(astType, rawNode, operator, operand, type);
			}

			postBuild(result);

			return result;
		}

	}

}
