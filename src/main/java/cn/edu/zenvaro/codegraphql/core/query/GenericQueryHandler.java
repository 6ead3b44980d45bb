/*
 * Hands each vertex in a query's result to select(). By default select() rebuilds the vertex's AST
 * through the shared VertexHelper and prints a one-line description. Subclasses override
 * select(Vertex, AstNode) to act on each match.
 */
package cn.edu.zenvaro.codegraphql.core.query;

import cn.edu.zenvaro.codegraphql.core.QueryEngine;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;

import java.util.List;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public abstract class GenericQueryHandler implements IQueryHandler {
    @Override
    public void handle(IQuery query) {
        List<Vertex> results;
        try {
            // Because of erasure, this cast checks only that the result is a List. Elements are
            // checked as Vertex when the loop uses them.
            results = (List<Vertex>) query.getResult();
        } catch (Exception e) {
            throw new IllegalArgumentException("Query result must be a list of vertices");
        }
        for (Vertex vertex : results) {
            select(vertex);
        }
    }

    public void select(Vertex vertex) {
        // Building the AST requires a VertexHelper created with a factory, otherwise getAstNode
        // throws.
        select(vertex, QueryEngine.getVertexHelper().getAstNode(vertex));
    }

    // prints a brief description of the vertex; subclasses may inspect the AST
    public void select(Vertex vertex, AstNode ast) {
        System.out.println(QueryEngine.getVertexHelper().getBriefDescription(vertex));
    }
}
