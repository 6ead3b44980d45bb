/*
 * Forms the base AST node: an AST type, the source JSON, a mutable map of raw properties and a
 * flattened list of descendants. Subclass constructors call addFlattenedChild, which pulls in the
 * child, the child's own flattened descendants and all their raw properties, so lookups on a
 * parent see the whole subtree. Subclass builders extend BaseBuilder and call buildPreamble before
 * construction and postBuild after it, so builder-set properties are merged last.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import cn.edu.zenvaro.codegraphql.core.ast.exceptions.PropertyNotSupportedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.json.simple.JSONObject;

/**
 * AstNode 是 AST 的基本节点
 */
public class AstNode {
    private final String astType;
    private final JSONObject rawNode;
    /**
     * Holds this node's own properties plus those merged from flattened descendants; a later merge
     * replaces an earlier value under the same key.
     */
    protected final Map<String, Object> rawProperties;
    /**
     * Descendants in pre-order: each added child comes before the descendants copied from it.
     */
    protected final ArrayList<AstNode> flattenedChildren = new ArrayList<>();

    protected AstNode(String astType, JSONObject rawNode) {
        this.astType = astType;
        this.rawNode = rawNode;
        this.rawProperties = new HashMap<>();
    }

    /**
     * Keeps the passed map itself rather than a copy, so a change made through either reference
     * shows in both.
     */
    protected AstNode(String astType, JSONObject rawNode, Map<String, Object> rawProperties) {
        this.astType = astType;
        this.rawNode = rawNode;
        this.rawProperties = rawProperties;
    }

    public String getAstType() {
        return astType;
    }

    public JSONObject getRawNode() {
        return rawNode;
    }

    public AstNode addFlattenedChildren(List<AstNode> children) {
        children.forEach(this::addFlattenedChild);
        return this;
    }

    /**
     * Worked example: if child B has already flattened C, adding B to A gives A the list [B, C]
     * and merges B's properties, then C's, so on a shared key C's value replaces B's in A. A null
     * child fails with NullPointerException when its properties are read.
     */
    public AstNode addFlattenedChild(AstNode child) {
        this.flattenedChildren.add(child);
        this.rawProperties.putAll(child.rawProperties);
        this.flattenedChildren.addAll(child.getFlattenedChildren());
        child.getFlattenedChildren().forEach(c -> this.rawProperties.putAll(c.rawProperties));
        return this;
    }

    /**
     * Returns the live internal list, so a caller that modifies it changes this node.
     */
    public List<AstNode> getFlattenedChildren() {
        return flattenedChildren;
    }

    public boolean hasFlattenedChild(Predicate<AstNode> predicate) {
        return flattenedChildren.stream().anyMatch(predicate);
    }

    /**
     * Returns the first match in flattened order, or null when nothing matches.
     */
    public AstNode getFlattenedChild(Predicate<AstNode> predicate) {
        return flattenedChildren.stream().filter(predicate).findFirst().orElse(null);
    }

    /**
     * Returns an unmodifiable list of the matching descendants, in flattened order.
     */
    public List<AstNode> getFlattenedChildren(Predicate<AstNode> predicate) {
        return flattenedChildren.stream().filter(predicate).toList();
    }

    /**
     * 获取 AstNode 的原始属性
     * @param key 属性名
     * @return 属性值
     * @param <T> 属性类型
     * @throws PropertyNotSupportedException 如果属性不存在
     */
    public <T> T getRawProperty(String key) throws PropertyNotSupportedException {
        // Also throws when the key is present but mapped to null, because tryGetRawProperty
        // reports both cases as null.
        T value =  tryGetRawProperty(key);
        if (value == null) {
            throw new PropertyNotSupportedException("Property " + key + " is not supported.");
        }
        return value;
    }

    /**
     * Returns null both when the key is absent and when its stored value is null.
     */
    public <T> T tryGetRawProperty(String key) {
        if (!rawProperties.containsKey(key)) {
            return null;
        }
        try {
            return (T) rawProperties.get(key);
        }catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * 尝试获取 AstNode 的原始属性，如果不存在则返回默认值
     * @param key 属性名
     * @param defaultValue 默认值
     * @return 属性值或默认值
     * @param <T> 属性类型
     */
    public <T> T getRawProperty(String key, T defaultValue) {
        // Falls back to defaultValue for an absent key or a stored null, and never throws.
        T value = tryGetRawProperty(key);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    /**
     * Collects raw properties before the node exists. Subclasses add their own fields and checks,
     * and their build methods call buildPreamble before construction and postBuild after it.
     */
    protected static class BaseBuilder {
        protected final String astType;
        protected final JSONObject rawNode;
        protected final Map<String, Object> rawProperties;

        protected BaseBuilder(String astType, JSONObject rawNode) {
            this.astType = astType;
            this.rawNode = rawNode;
            this.rawProperties = new HashMap<>();
        }

        /**
         * 添加原始属性
         * @param key 属性名
         * @param value 属性值
         * @return 当前 Builder 实例，支持链式调用
         */
        public BaseBuilder addRawProperty(String key, Object value) {
            // A later call with the same key replaces the earlier value.
            rawProperties.put(key, value);
            return this;
        }

        /**
         * 添加多个原始属性
         * @param properties 属性Map
         * @return 当前 Builder 实例，支持链式调用
         */
        public BaseBuilder addRawProperties(Map<String, Object> properties) {
            rawProperties.putAll(properties);
            return this;
        }

        /**
         * 将BaseBuilder的属性转移到AstNode中
         * @param node 构建的 AstNode 实例
         */
        protected void postBuild(AstNode node) {
            // Runs after the constructor has flattened the children, so builder properties replace
            // any merged from children under the same key.
            node.rawProperties.putAll(rawProperties);
        }

        /**
         * 构建 AstNode 时的准备工作
         */
        protected void buildPreamble() {
            if (astType == null) {
                throw new IllegalStateException("AST type is not set.");
            }
            if (rawNode == null) {
                throw new IllegalStateException("Raw node is not set.");
            }
        }
    }

}
