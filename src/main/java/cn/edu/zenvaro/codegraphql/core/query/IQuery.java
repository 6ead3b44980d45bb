/*
 * Lets a query filter a traversal and then report its outcome. The defaults report an empty query
 * with a null result when an implementation overrides only accept().
 */
package cn.edu.zenvaro.codegraphql.core.query;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;

public interface IQuery {
    void accept(GraphTraversal<Vertex, Vertex> traversal);

    default boolean isEmpty() {
        return true;
    }

    default Object getResult() {
        return null;
    }
}
