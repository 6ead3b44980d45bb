/*
 * Wraps one value node as an Instruction. The builder requires the value and uses the typed
 * constructor only when a type was set. The constructor flattens the value, so its properties and
 * descendants appear on this node before postBuild adds the builder's own.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import org.json.simple.JSONObject;

public class ExprInst extends Instruction {
    private final AstNode value;

    protected ExprInst(String astType, JSONObject rawNode, AstNode value) {
        super(astType, rawNode);
        this.value = value;
        // The wrapped value is the only direct flattened child, so the flattened list is the value
        // followed by its own descendants.
        addFlattenedChild(value);
    }

    protected ExprInst(String astType, JSONObject rawNode, AstNode value, String type) {
        super(astType, rawNode, type);
        this.value = value;
        addFlattenedChild(value);
    }

    public static Builder builder(String astType, JSONObject rawObject) {
        return new Builder(astType, rawObject);
    }

    public AstNode getValue() {
        return value;
    }

    public static class Builder extends Value.ValueBuilder {
        private AstNode value;

        protected Builder(String astType, JSONObject rawNode) {
            super(astType, rawNode);
        }

        public Builder setValue(AstNode value) {
            this.value = value;
            return this;
        }

        @Override
        protected void buildPreamble() {
            super.buildPreamble();
            // A null value is rejected with IllegalArgumentException, after the base checks for
            // AST type and raw node have passed.
            if (value == null) {
                throw new IllegalArgumentException("value cannot be null");
            }
        }

        public ExprInst build() {
            buildPreamble();

            ExprInst inst;
            if (super.type == null) {
                inst = new ExprInst(astType, rawNode, value);
            } else {
                inst = new ExprInst(astType, rawNode, value, type);
            }

            postBuild(inst);
            return inst;
        }
    }
}
