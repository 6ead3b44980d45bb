/*
 * Installs a set of type handlers into a factory in one call.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory;

@FunctionalInterface
public interface IAstHandlerProvider {
    void registerHandlers(AstNodeFactory factory);
}
