/*
 * Represents a binary operation as a BinaryInstruction plus an operator string. Its Builder
 * inherits the operand fields and their checks and adds a required operator. It also supplies the
 * build method that the base builder lacks.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import org.json.simple.JSONObject;

public class BinaryOperator extends BinaryInstruction {
    private String operator;

    /**
     * Public, so a node can also be made without the builder. In that case only properties from
     * the flattened operands are set, and a null operand fails with NullPointerException inside
     * addFlattenedChild.
     */
    public BinaryOperator(String astType, JSONObject rawNode, String operator, AstNode leftOperand, AstNode rightOperand) {
        super(astType, rawNode, leftOperand, rightOperand);
        this.operator = operator;
    }

    public BinaryOperator(String astType, JSONObject rawNode, String operator, AstNode leftOperand, AstNode rightOperand, String type) {
        super(astType, rawNode, leftOperand, rightOperand, type);
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    public static Builder builder(String astType, JSONObject rawNode) {
        return new Builder(astType, rawNode);
    }

    public static class Builder extends BinaryInstruction.Builder{
        private String operator;
        protected Builder(String astType, JSONObject rawNode) {
            super(astType, rawNode);
        }

        public Builder setOperator(String operator) {
            this.operator = operator;
            return this;
        }

        @Override
        protected void buildPreamble() {
            // Operand checks run first through the superclass, so a builder missing both operands
            // and the operator reports the left operand.
            super.buildPreamble();
            if (operator == null) {
                throw new IllegalStateException("Operator is not set.");
            }
        }

        public BinaryOperator build() {
            buildPreamble();

            // The BinaryInstruction constructor flattens the operands before postBuild applies the
            // builder's properties. The node is typed only when the builder was given a type.
            BinaryOperator result;
            if (type == null) {
                result = new BinaryOperator(super.astType, super.rawNode, operator, leftOperand, rightOperand);
            } else {
                result = new BinaryOperator(super.astType, super.rawNode, operator, leftOperand, rightOperand, type);
            }

            postBuild(result);
            return result;
        }
    }
}
