/*
 * Represents attribute access as a Value that pairs an attribute name with the node it is read
 * from. The builder requires both and uses the typed constructor only when a type was set. The
 * constructor flattens the value node, so its raw properties and descendants become part of this
 * node before postBuild adds the builder's properties.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import org.json.simple.JSONObject;

public class Attribute extends Value {
    private final String attribute;
    private final AstNode value;

    private Attribute(String astType, JSONObject rawNode, String attribute, AstNode value) {
        super(astType, rawNode);
        this.attribute = attribute;
        this.value = value;
        // The object node is the only direct flattened child; the attribute name stays a plain
        // string and is not a node.
        addFlattenedChild(value);
    }

    private Attribute(String astType, JSONObject rawNode, String attribute, AstNode value, String type) {
        super(astType, rawNode, type);
        this.attribute = attribute;
        this.value = value;
        addFlattenedChild(value);
    }
    public static Builder builder(String astType, JSONObject rawNode) {
        return new Builder(astType, rawNode);
    }

    public String getAttribute() {
        return attribute;
    }

    public AstNode getValue() {
        return value;
    }

    public static class Builder extends ValueBuilder {
        private String attribute;
        private AstNode value;

        public Builder(String astType, JSONObject rawNode) {
            super(astType, rawNode);
        }

        public Builder setAttribute(String attribute) {
            this.attribute = attribute;
            return this;
        }

        public Builder setValue(AstNode value) {
            this.value = value;
            return this;
        }

        @Override
        protected void buildPreamble() {
            super.buildPreamble();
            // Only null is rejected; an empty attribute string passes.
            if (attribute == null || value == null) {
                throw new IllegalArgumentException("Attribute and value cannot be null");
            }
        }

        public Attribute build() {
            buildPreamble();

            Attribute attributeValue;
            // type is the field inherited from ValueBuilder; when it is left null, the untyped
            // Value constructor is used.
            if (super.type == null) {
                attributeValue = new Attribute(astType, rawNode, attribute, value);
            } else {
                attributeValue = new Attribute(astType, rawNode, attribute, value, type);
            }

            postBuild(attributeValue);
            return attributeValue;
        }

    }
}
