/*
 * Represents an assignment as an Instruction that holds a required target node and a required
 * value node. The Builder checks both in buildPreamble, then picks the typed or untyped
 * constructor. The constructor flattens target and value into the node. postBuild then layers the
 * builder's own raw properties on top, so a key set on the builder wins over one copied from a
 * child.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import org.json.simple.JSONObject;

public final class AssignInst extends Instruction {
    private final AstNode target;
    private final AstNode value;

    private AssignInst(String astType, JSONObject rawNode, AstNode target, AstNode value) {
        super(astType, rawNode);
        this.target = target;
        this.value = value;
        // Target is flattened first, so if target and value carry the same raw property key, the
        // value's entry overwrites the target's.
        addFlattenedChild(target).addFlattenedChild(value);
    }

    private AssignInst(String astType, JSONObject rawNode, AstNode target, AstNode value, String type) {
        super(astType, rawNode, type);
        this.target = target;
        this.value = value;
        addFlattenedChild(target).addFlattenedChild(value);
    }

    public static Builder builder(String astType, JSONObject rawNode) {
        return new Builder(astType, rawNode);
    }

    public AstNode getTarget() {
        return target;
    }

    public AstNode getValue() {
        return value;
    }

    public static class Builder extends Value.ValueBuilder {
        private AstNode target;
        private AstNode value;

        protected Builder(String astType, JSONObject rawNode) {
            super(astType, rawNode);
        }

        public Builder setTarget(AstNode target) {
            this.target = target;
            return this;
        }

        public Builder setValue(AstNode value) {
            this.value = value;
            return this;
        }

        @Override
        protected void buildPreamble() {
            super.buildPreamble();
            // A missing target or value fails here, after the base check for the AST type and raw
            // node has passed.
            if (target == null || value == null) {
                throw new IllegalArgumentException("Target and value cannot be null");
            }
        }

        public AssignInst build() {
            buildPreamble();

            AssignInst assignInst;
            if (super.type == null)  {
                assignInst = new AssignInst(astType, rawNode, target, value);
            } else {
                assignInst = new AssignInst(astType, rawNode, target, value, type);
            }

            postBuild(assignInst);
            return assignInst;
        }
    }
}
