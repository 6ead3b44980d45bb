/*
 * Represents a dictionary literal as a CompositeValue whose type is fixed to "Dict", with a map
 * from key nodes to value nodes. The constructor flattens all keys and then all values. Lookups
 * walk the entries and test only the key node, either with a caller's predicate or by matching a
 * Literal's value against a string.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.json.simple.JSONObject;

public final class DictValue extends CompositeValue {

    /**
     * With the builder's default HashMap, iteration order in the constructor, getAll and get is
     * not insertion order.
     */
    private final Map<AstNode, AstNode> entries;

    private DictValue(String astType, JSONObject rawNode, Map<AstNode, AstNode> entries){
        // The "Dict" type is fixed here, so a type set on the builder is never used.
        super(astType, rawNode, "Dict");
        this.entries = entries;
        // All keys are flattened before any value, so a value's raw property replaces a key's
        // property under the same name.
        entries.keySet().forEach(this::addFlattenedChild);
        entries.values().forEach(this::addFlattenedChild);
    }

    public static Builder builder(String astType, JSONObject rawNode) {
        return new Builder(astType, rawNode);
    }

    public Set<AstNode> getKeysSet() {
        return entries.keySet();
    }

    public Set<Map.Entry<AstNode, AstNode>> getEntriesSet() {
        return entries.entrySet();
    }

    public Collection<AstNode> getValues() {
        return entries.values();
    }

    /**
     * Returns every entry whose key matches, in map iteration order, or an empty list when none
     * do.
     */
    public List<Map.Entry<AstNode, AstNode>> getAll(Predicate<AstNode> predicate) {
        ArrayList<Map.Entry<AstNode, AstNode>> result = new ArrayList<>();
        for (var entry : entries.entrySet()) {
            if (predicate.test(entry.getKey())) {
                result.add(entry);
            }
        }
        return result;
    }

    public Map.Entry<AstNode, AstNode> get(String key) {
        Predicate<AstNode> predicate = node -> {
            if (node instanceof Literal literal) {
                // Non-literal keys never match; when several literal keys could match, the first
                // in iteration order is returned.
                return literal.getValue().equals(key);
            }
            return false;
        };

        return get(predicate);
    }

    public Map.Entry<AstNode, AstNode> get(Predicate<AstNode> predicate) {
        for (var entry : entries.entrySet()) {
            if (predicate.test(entry.getKey())) {
                return entry;
            }
        }
        return null;
    }

    public static class Builder extends ValueBuilder {
        private Map<AstNode, AstNode> entries = new HashMap<>();

        public Builder(String astType, JSONObject rawNode) {
            super(astType, rawNode);
        }

        public Builder addEntry(AstNode key, AstNode value) {
            entries.put(key, value);
            return this;
        }

        public Builder setEntries(Map<AstNode, AstNode> entries) {
            // Replaces the default map with the caller's map itself; a null map is rejected only
            // at build time.
            this.entries = entries;
            return this;
        }
        @Override
        protected void buildPreamble() {
            super.buildPreamble();
            if (entries == null) {
                throw new IllegalArgumentException("Entries cannot be null");
            }
        }

        public DictValue build() {
            buildPreamble();

            DictValue dict = new DictValue(super.astType, super.rawNode, this.entries);

            postBuild(dict);
            return dict;
        }
    }
}
