/*
 * Common type for steps that take a vertex traversal, either narrowing it or reading it. It
 * redeclares accept so implementations work with the Vertex-to-Vertex traversal type directly.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.common.consumer;

import java.util.function.Consumer;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;

public interface ITraversalConsumer extends Consumer<GraphTraversal<Vertex, Vertex>> {
    @Override
    void accept(GraphTraversal<Vertex, Vertex> traversal);
}
