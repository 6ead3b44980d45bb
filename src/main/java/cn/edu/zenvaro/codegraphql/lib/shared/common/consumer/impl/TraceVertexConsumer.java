package cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.impl;

import cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.ITraversalConsumer;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IVertexPredicate;

import java.util.HashSet;
import java.util.Set;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * From each vertex that satisfies predicate, follows label edges in direction and recurses while
 * the vertices reached still satisfy it. A vertex already on the current path is not entered
 * again, so a cycle ends the branch. The passed traversal is not modified.
 */
public class TraceVertexConsumer implements ITraversalConsumer {
    private final Direction direction;
    private final String label;
    private final IVertexPredicate predicate;

    public TraceVertexConsumer(Direction direction, String label, IVertexPredicate predicate) {
        this.direction = direction;
        this.label = label;
        this.predicate = predicate;
    }

    @Override
    public void accept(GraphTraversal<Vertex, Vertex> traversal) {

        GraphTraversal.Admin<Vertex, Vertex> decoy = traversal.asAdmin().clone();
        TraceHelper helper = new TraceHelper(decoy, new HashSet<>());
        decoy.forEachRemaining(helper::trace);
    }

    class TraceHelper {
        private final GraphTraversal<Vertex, Vertex> base;
        private final Set<Object> path;

        public TraceHelper(GraphTraversal<Vertex, Vertex> base, Set<Object> path) {
            // Cloned again so that every trace step starts from an unconsumed copy of the base.
            this.base = base.asAdmin().clone();
            this.path = path;
        }

        public void trace(Vertex vertex) {
            // A vertex already on this path, or one that fails the predicate, ends this branch.
            if (path.contains(vertex.id()) || !predicate.test(vertex)) return;
            GraphTraversal.Admin<Vertex, Vertex> decoy = base.asAdmin().clone();
            GraphTraversal<Vertex, Vertex> candidates;
            // Any direction other than OUT, including BOTH, follows incoming edges.
            if (direction == Direction.OUT) {
                candidates = decoy
                        .hasId(vertex.id())
                        .out(label);
            } else {
                candidates = decoy
                        .hasId(vertex.id())
                        .in(label);
            }
            // each branch keeps its own copy of the path
            Set<Object> next = new HashSet<>(path);
            next.add(vertex.id());
            TraceHelper helper = new TraceHelper(candidates, next);
            candidates.forEachRemaining(helper::trace);
        }
    }
}
