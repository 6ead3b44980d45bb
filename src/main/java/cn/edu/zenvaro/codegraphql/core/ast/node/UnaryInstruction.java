/*
 * Base for nodes with exactly one operand, which becomes the node's flattened child. Its protected
 * builder stores the operand, and its preamble throws IllegalArgumentException when none was set;
 * subclass build methods run that preamble before constructing.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import org.json.simple.JSONObject;

public class UnaryInstruction extends Instruction {

	protected AstNode operand;

	protected UnaryInstruction(String astType, JSONObject rawNode,
			AstNode operand) {
		super(astType, rawNode);
		this.operand = operand;
		addFlattenedChild(operand);
	}

	protected UnaryInstruction(String astType, JSONObject rawNode,
			AstNode operand, String type) {
		super(astType, rawNode, type);
		this.operand = operand;
		addFlattenedChild(operand);
	}

	/**
	 * Non-null for nodes built through the IfStatement or UnaryOperator builders, whose build
	 * methods run the operand check.
	 */
	public AstNode getOperand() {
		return operand;
	}

	protected static class Builder extends Value.ValueBuilder {

		protected AstNode operand;

		protected Builder(String astType, JSONObject rawNode) {
			super(astType, rawNode);
		}

		public Builder setOperand(AstNode operand) {
			this.operand = operand;
			return this;
		}

		protected void buildPreamble() {
			super.buildPreamble();

			if (operand == null)
				throw new IllegalArgumentException("operand cannot be null");
		}

	}

}
