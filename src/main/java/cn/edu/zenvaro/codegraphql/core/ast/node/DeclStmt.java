/*
 * Represents a declaration as an Instruction with a required target and an optional initial value.
 * Unlike the builders that choose a constructor by type, build passes the builder's type every
 * time, even when it is null. It chooses between constructors by whether a value was given.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import org.json.simple.JSONObject;

public class DeclStmt extends Instruction {
    private final AstNode target;
    private final AstNode value;

    private DeclStmt(String astType, JSONObject rawNode, AstNode target, String type) {
        super(astType, rawNode, type);
        this.target = target;
        // Without an initializer getValue returns null, so callers must check before using it.
        this.value = null;
        addFlattenedChild(target);
    }

    private DeclStmt(String astType, JSONObject rawNode, AstNode target, AstNode value, String type) {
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
            // Only the target is required; an absent value selects the declaration-only
            // constructor in build.
            if (target == null ) {
                throw new IllegalArgumentException("Target cannot be null");
            }
        }

        public DeclStmt build() {
            buildPreamble();
            
            DeclStmt declStmt;
            if (value == null) {
                // type may be null here; the typed constructor is called regardless.
                declStmt = new DeclStmt(astType, rawNode, target, type);
            } else {
                declStmt = new DeclStmt(astType, rawNode, target, value, type);
            }

            postBuild(declStmt);
            return declStmt;
        }
    }
}
