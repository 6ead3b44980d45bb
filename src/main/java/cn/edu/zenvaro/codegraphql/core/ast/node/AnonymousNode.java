/*
 * Builds plain AST nodes that carry only an AST type, the raw JSON and raw properties, with no
 * typed children.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import java.util.Map;

import org.json.simple.JSONObject;

public final class AnonymousNode extends AstNode {
    private AnonymousNode(String astType, JSONObject rawNode, Map<String, Object> rawProperties) {
        super(astType, rawNode);
    }

    public static Builder builder(String astType, JSONObject rawNode) {
        return new Builder(astType, rawNode);
    }

    public static class Builder extends AstNode.BaseBuilder {
        public Builder(String astType, JSONObject rawNode) {
            super(astType, rawNode);
        }

        public AnonymousNode build() {
            AnonymousNode node = new AnonymousNode(super.astType, super.rawNode, super.rawProperties);
            // postBuild copies the raw properties collected on the builder into the new node's own
            // property map.
            postBuild(node);
            return node;
        }
    }
}
