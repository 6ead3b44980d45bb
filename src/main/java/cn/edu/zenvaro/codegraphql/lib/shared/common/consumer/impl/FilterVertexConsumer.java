/*
 * Narrows a traversal to the vertices that pass a Java-side predicate. It runs a clone of the
 * traversal and tests each vertex it yields, then adds a hasId step with the ids that passed to
 * the original. The original is never iterated here, so later steps can still be appended and run.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.impl;

import cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.ITraversalConsumer;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IVertexPredicate;

import java.util.ArrayList;
import java.util.List;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;

public class FilterVertexConsumer implements ITraversalConsumer {
    private final IVertexPredicate predicate;

    public FilterVertexConsumer(IVertexPredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public void accept(GraphTraversal<Vertex, Vertex> traversal) {
        // clone traversal, filters the vertices using this predicate
        GraphTraversal.Admin<Vertex, Vertex> decoy = traversal.asAdmin().clone();
        // Example: if the clone yields ids 1, 2 and 3 and only 2 passes, the original gets
        // hasId(2).
        List<Long> candidates = new ArrayList<>();
        decoy.forEachRemaining(vertex -> {
            if (predicate.test(vertex)) {
                // Assumes Long vertex ids, the same as VertexHelper.getId.
                candidates.add((Long) vertex.id());
            }
        });
        if (candidates.isEmpty()) {
            // When nothing passes, none() makes the traversal yield no vertices at all, instead of
            // being given an empty id list.
            traversal.none();
        } else {
            traversal.hasId(
                    candidates.toArray()
            );
        }
    }
}
