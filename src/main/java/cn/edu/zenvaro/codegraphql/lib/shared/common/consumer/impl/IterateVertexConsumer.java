/*
 * Runs an action on every vertex a traversal yields, using a clone so the passed traversal is
 * neither consumed nor changed.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.impl;

import cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.ITraversalConsumer;

import java.util.function.Consumer;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;

public class IterateVertexConsumer implements ITraversalConsumer {
    private final Consumer<Vertex> action;

    public IterateVertexConsumer(Consumer<Vertex> action) {
        this.action = action;
    }

    @Override
    public void accept(GraphTraversal<Vertex, Vertex> traversal) {

        // Iterating the clone leaves the original free for later steps or for another consumer.
        GraphTraversal.Admin<Vertex, Vertex> decoy = traversal.asAdmin().clone();
        decoy.forEachRemaining(action);
    }
}
