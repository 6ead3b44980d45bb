/*
 * Represents a named function as a Value that holds only its name and has no children to flatten.
 * The builder requires the name and uses the typed constructor only when a type was set. postBuild
 * then copies the builder's raw properties into the node.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import org.json.simple.JSONObject;

public final class Function extends Value {
    private final String name;


    private Function(String astType, JSONObject rawNode, String name) {
        super(astType, rawNode);
        // No addFlattenedChild call is made, so the node's raw properties come only from
        // postBuild.
        this.name = name;
    }

    private Function(String astType, JSONObject rawNode, String name, String type) {
        super(astType, rawNode, type);
        this.name = name;
    }

    public static Builder builder(String astType, JSONObject rawNode) {
        return new Builder(astType, rawNode);
    }

    public static class Builder extends ValueBuilder {
        private String name;

        public Builder(String astType, JSONObject rawNode) {
           super(astType, rawNode);
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }


        @Override
        protected void buildPreamble() {
            super.buildPreamble();
            // Only null fails; an empty name is accepted.
            if (name == null) {
                throw new IllegalArgumentException("Function name cannot be null.");
            }
        }

        public Function build() {
            buildPreamble();
            Function function;
            if (super.type == null) {
                function = new Function(astType, rawNode, name);
            } else {
                function = new Function(astType, rawNode, name, type);
            }

            postBuild(function);
            return function;
        }
    }
}
