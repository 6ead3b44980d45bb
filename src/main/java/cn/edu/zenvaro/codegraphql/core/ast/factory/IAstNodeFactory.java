package cn.edu.zenvaro.codegraphql.core.ast.factory;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;

import org.json.simple.JSONObject;

/**
 * The registration methods return the factory itself for chaining, and build converts a single
 * JSON node.
 */
public interface IAstNodeFactory {
    /** 注册AST节点处理器
     * @param astType AST节点类型
     * @param handler AST节点处理器, astType为null时注册默认处理器
     * @return IAstNodeFactory 返回自身实例, 支持链式调用
     */
    IAstNodeFactory registerHandler(String astType, IAstHandler handler);
    /** 注册AST节点处理器
     * @param provider AST节点处理器提供者
     * @return IAstNodeFactory 返回自身实例, 支持链式调用
     */
    IAstNodeFactory registerHandlers(IAstHandlerProvider provider);
    /** 构建AST节点
     * @param jsonObject AST节点JSON对象
     * @return AstNode 构建的AST节点
     */
    AstNode build(JSONObject jsonObject);
}
