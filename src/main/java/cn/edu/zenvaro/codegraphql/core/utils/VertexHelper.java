/*
 * Reads a graph vertex's stored properties, "lineno", "code" and "json", to describe it or to turn
 * its JSON into an AstNode. AST building goes through the given factory. Results are cached per
 * vertex id, so repeated lookups of the same vertex return the same AstNode object.
 */
package cn.edu.zenvaro.codegraphql.core.utils;

import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;

import java.util.HashMap;
import java.util.Map;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

public class VertexHelper {
    private final IAstNodeFactory factory;
    /**
     * Keyed by vertex id and never cleared, so entries live as long as this helper.
     */
    private final Map<Long, AstNode> cache = new HashMap<>();

    public VertexHelper(IAstNodeFactory factory) {
        this.factory = factory;
    }

    public VertexHelper() {
        // With no factory, getAstNode always throws. The other methods still work.
        this.factory = null;
    }

    /** @noinspection SameParameterValue*/
    public String getProperty(Vertex vertex, String key) {
        // Throws if the vertex has no such property, since value() is read without a presence
        // check.
        return vertex.property(key).value().toString();
    }

    public String getBriefDescription(Vertex vertex) {
        StringBuilder builder = new StringBuilder();
        builder.append("line ").append(vertex.property("lineno").value().toString()).append(": ");
        String code = vertex.property("code").value().toString();
        if (code.length() > 50) {
            builder.append(code, 0, 50).append("...");
        } else {
            builder.append(code);
        }
        return builder.toString();
    }

    public AstNode getAstNode(Vertex vertex) {
        if (factory == null)
            throw new IllegalArgumentException("Factory is null");
        // A cache hit skips parsing the JSON and calling the factory again.
        if (cache.containsKey(getId(vertex)))
            return cache.get(getId(vertex));
        AstNode ast = factory.build(getAstJson(vertex));
        cache.put(getId(vertex), ast);
        return ast;
    }

    public Long getId(Vertex vertex) {
        // Assumes the graph uses Long ids. Any other id type fails here with ClassCastException.
        return (Long) vertex.id();
    }

    public JSONObject getAstJson(Vertex vertex) {
        String jsonAst = vertex.property("json").value().toString();
        try {
            return JsonUtil.parseAst(jsonAst);
        } catch (ParseException e) {
            // Wraps the checked parse error so callers don't have to declare it.
            throw new RuntimeException(e);
        }
    }
}
