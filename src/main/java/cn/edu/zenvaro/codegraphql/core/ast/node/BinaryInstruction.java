/*
 * Base for instructions with two operand nodes; the constructor flattens the left operand, then
 * the right, into the node. Its Builder holds both operands and rejects a missing one in
 * buildPreamble. It has no build method, so a subclass builder such as the one in BinaryOperator
 * constructs the node after calling these checks.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import org.json.simple.JSONObject;

public class BinaryInstruction extends Instruction {
    private AstNode leftOperand;
    private AstNode rightOperand;

    protected BinaryInstruction(String astType, JSONObject rawNode, AstNode leftOperand, AstNode rightOperand) {
        super(astType, rawNode);
        this.leftOperand = leftOperand;
        this.rightOperand = rightOperand;
        // Left is flattened first, so for a raw property key present in both operands, the right
        // operand's value is kept.
        addFlattenedChild(leftOperand);
        addFlattenedChild(rightOperand);
    }

    protected BinaryInstruction(String astType, JSONObject rawNode, AstNode leftOperand, AstNode rightOperand, String type) {
        super(astType, rawNode, type);
        this.leftOperand = leftOperand;
        this.rightOperand = rightOperand;
        addFlattenedChild(leftOperand);
        addFlattenedChild(rightOperand);
    }

    public AstNode getLeftOperand() {
        return leftOperand;
    }

    public AstNode getRightOperand() {
        return rightOperand;
    }

    public static class Builder extends Value.ValueBuilder{
        protected AstNode leftOperand;
        protected AstNode rightOperand;
        /**
         * Protected, so this Builder is reached through a subclass builder or code in this
         * package.
         */
        protected Builder(String astType, JSONObject rawNode) {
            super(astType, rawNode);
        }

        public Builder setLeftOperand(AstNode operand) {
            this.leftOperand = operand;
            return this;
        }

        public Builder setRightOperand(AstNode operand) {
            this.rightOperand = operand;
            return this;
        }

        @Override
        protected void buildPreamble() {
            super.buildPreamble();
            // Missing operands raise IllegalStateException here, whereas the assignment and
            // attribute builders use IllegalArgumentException.
            if (leftOperand == null) {
                throw new IllegalStateException("Left operand is not set.");
            }
            if (rightOperand == null) {
                throw new IllegalStateException("Right operand is not set.");
            }
        }

    }
}
