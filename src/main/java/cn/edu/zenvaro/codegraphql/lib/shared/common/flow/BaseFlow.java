/*
 * Holds the shared result and config of a flow query and supplies two vertex predicates, inner
 * classes that read that config and append source/sink pairs to that same result as a trace tests
 * vertices. FlowPredicate remembers the latest source and pairs later sinks with it, while
 * InverseFlowPredicate remembers the latest sink and pairs later sources with it. Both return
 * false on barriers.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.common.flow;

import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IVertexPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class BaseFlow {

    protected final FlowResult result = new FlowResult();

    protected final IFlowConfig config;

    protected BaseFlow(IFlowConfig config) {
        this.config = config;
    }

    public class FlowPredicate implements IVertexPredicate {

        /**
         * Latest vertex the config called a source. It stays null until one is tested, so sinks
         * tested before any source are not paired.
         */
        private Vertex source;

        @Override
        public boolean test(Vertex vertex) {
            boolean isSource = false;
            if (config.isSource(vertex)) {
                source = vertex;
                isSource = true;
            }

            if (config.isBarrier(vertex)) {
                return false;
            }

            // The !isSource check keeps a vertex that is both source and sink from pairing with
            // itself in this direction.
            if (!isSource && source != null && config.isSink(vertex)) {
                result.sourceSinkPairs.add(new FlowResult.SourceSinkPair(source, vertex));
            }

            return true;
        }
    }

    public class InverseFlowPredicate implements IVertexPredicate {

        private Vertex sink;

        @Override
        public boolean test(Vertex vertex) {
            // A vertex that is both a sink and a source is paired with itself. InverseDataFlow
            // starts every walk at a sink, so a source is never reached before one.
            if (config.isSink(vertex)) {
                sink = vertex;
            }

            if (config.isBarrier(vertex)) {
                return false;
            }

            if (config.isSource(vertex)) {
                result.sourceSinkPairs.add(new FlowResult.SourceSinkPair(vertex, sink));
            }

            return true;
        }
    }
}
