package cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.impl;

import cn.edu.zenvaro.codegraphql.core.GremlinInstance;
import cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.ITraversalConsumer;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IVertexPredicate;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversalSource;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * In this "trace" mode, the existing edge id has been logged, and will not be revisited.
 */
public class TraceVertexHandledLoopConsumer implements ITraversalConsumer {
    private final Direction direction;
    private final String label;
    private final IVertexPredicate predicate;

    public TraceVertexHandledLoopConsumer(Direction direction, String label, IVertexPredicate predicate) {
        this.direction = direction;
        this.label = label;
        this.predicate = predicate;
    }

    @Override
    public void accept(GraphTraversal<Vertex, Vertex> traversal) {

        GraphTraversal.Admin<Vertex, Vertex> decoy = traversal.asAdmin().clone(); // we need traversal.clone here
        // The shared list is never mutated, so every start vertex begins with no visited edges.
        TraceHelper helper = new TraceHelper(new ArrayList<>());
        decoy.forEachRemaining(helper::trace);
    }

    class TraceHelper {
        private final ArrayList<Object> visitedEdgeId;
        /**
         * Edges are looked up through the shared graph source rather than the passed traversal, so
         * tracing can reach vertices outside the filtered set.
         */
        private final GraphTraversalSource g = GremlinInstance.getInstance().get();

        public TraceHelper(ArrayList<Object> visitedEdgeId) {
            // Copied so that adding to a child's list never affects its siblings or its parent.
            this.visitedEdgeId = new ArrayList<>(visitedEdgeId);
        }

        public void trace(Vertex vertex) { // This handles only one vertex in each iteration
            // A vertex that fails the predicate ends this path.
            if (!predicate.test(vertex)) return;

            // Any direction other than OUT, including BOTH, walks incoming edges.
            if (direction == Direction.OUT) {
                GraphTraversal<Vertex, Edge> outEList = g.V().hasId(vertex.id()).outE(label); // outgoing edges of this vertex
                while (outEList.hasNext()) {
                    // Edges are tracked per path, not globally. On a→b→a, the path returns to a
                    // but stops once a's only outgoing edge is already on the path, while a vertex
                    // can still be reached along several different paths.
                    Edge e = outEList.next();
                    if (!visitedEdgeId.contains(e.id())) { // we will only visit not-visited edges and visit the vertex along it
                        // each path keeps its own copy of the visited edges
                        ArrayList<Object> arr = new ArrayList<>(visitedEdgeId);
                        arr.add(e.id());
                        TraceHelper helper = new TraceHelper(arr);
                        // For an outgoing edge, inV is the vertex it points to.
                        helper.trace(g.E(e.id()).inV().next());
                    }
                }
            } else {
                GraphTraversal<Vertex, Edge> inEList = g.V().hasId(vertex.id()).inE(label); // incoming edges of this vertex
                while (inEList.hasNext()) {
                    Edge e = inEList.next();
                    if (!visitedEdgeId.contains(e.id())) { // we will only visit not-visited edges and visit the vertex along it
                        // each path keeps its own copy of the visited edges
                        ArrayList<Object> arr = new ArrayList<>(visitedEdgeId);
                        arr.add(e.id());
                        TraceHelper helper = new TraceHelper(arr);
                        // For an incoming edge, outV is the vertex it comes from.
                        helper.trace(g.E(e.id()).outV().next());
                    }
                }
            }

        }
    }
}
