/*
 * Adapts a vertex predicate to AST checks: a vertex labelled "code" is turned into its AstNode by
 * the shared vertex helper and passed to the two-argument test, and any other vertex fails.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.common.predicate;

import cn.edu.zenvaro.codegraphql.core.QueryEngine;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;

import org.apache.tinkerpop.gremlin.structure.Vertex;

@FunctionalInterface
public interface IAstPredicate extends IVertexPredicate {
    @Override
    default boolean test(Vertex vertex) {
        if (vertex.label().equals("code")) {
            return this.test(vertex, QueryEngine.getVertexHelper().getAstNode(vertex));
        }
        return false;
    }

    boolean test(Vertex vertex, AstNode node);
}
