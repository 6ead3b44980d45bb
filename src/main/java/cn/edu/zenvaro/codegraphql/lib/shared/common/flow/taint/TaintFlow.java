package cn.edu.zenvaro.codegraphql.lib.shared.common.flow.taint;

import cn.edu.zenvaro.codegraphql.core.QueryEngine;
import cn.edu.zenvaro.codegraphql.core.query.IQuery;
import cn.edu.zenvaro.codegraphql.core.utils.VertexHelper;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.FlowResult;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.DataFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.DataFlowConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * Runs in two phases. A data-flow trace first finds source/sink pairs, then a control-flow trace
 * runs from each source of those pairs to only the sinks paired with it.
 */
public class TaintFlow implements IQuery {

    private final VertexHelper helper = QueryEngine.getVertexHelper();

    private final TaintFlowConfig config;

    /**
     * This is replaced in accept by the control-flow pairs of every source, or by the empty
     * data-flow result when there are none. The constructor sets it, so it is never null.
     */
    private FlowResult result;

    // memoized predicate results, so each vertex is checked against the config only once
    private final Map<Vertex, Boolean> sourceCache = new HashMap<>();

    private final Map<Vertex, Boolean> sinkCache = new HashMap<>();

    private final Map<Vertex, Boolean> barrierCache = new HashMap<>();

    public TaintFlow(TaintFlowConfig config) {
        this.result = new FlowResult();
        this.config = config;
    }

    @Override
    public void accept(GraphTraversal<Vertex, Vertex> traversal) {
        DataFlow dataFlow = new DataFlow(new DataFlowConfig() {
            @Override
            public boolean isSource(Vertex vertex) {
                // containsKey tells a cached false apart from a missing entry, so a false answer
                // is not recomputed.
                if (!sourceCache.containsKey(vertex)) {
                    sourceCache.put(vertex, config.isSource(vertex));
                }
                return sourceCache.get(vertex);
            }

            @Override
            public boolean isSink(Vertex vertex) {
                if (!sinkCache.containsKey(vertex)) {
                    sinkCache.put(vertex, config.isSink(vertex));
                }
                return sinkCache.get(vertex);
            }

            @Override
            public boolean isBarrier(Vertex vertex) {
                if (!barrierCache.containsKey(vertex)) {
                    barrierCache.put(vertex, config.isBarrier(vertex));
                }
                return barrierCache.get(vertex);
            }
        });
        dataFlow.accept(traversal);

        // the source/sink pairs found by the data flow are then checked along the control flow
        if (!dataFlow.isEmpty()) {
            // Each source is traced on its own, so it can only match a sink it has a data flow to.
            result = new FlowResult();
            for (Long source : ((FlowResult) dataFlow.getResult()).sourceSinkPairs.stream()
                    .map(pair -> helper.getId(pair.source())).distinct().toList()) {
                SourceSinkLists lists = prepareSourceAndSink(dataFlow, source);
                ControlFlow controlFlow = new ControlFlow(new ControlFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        return lists.sources.contains(helper.getId(vertex));
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        return lists.sinks.contains(helper.getId(vertex));
                    }

                    @Override
                    public boolean isBarrier(Vertex vertex) {
                        // The barrier cache is shared with the data-flow phase, so vertices already
                        // checked there are not checked again.
                        if (!barrierCache.containsKey(vertex)) {
                            barrierCache.put(vertex, config.isBarrier(vertex));
                        }
                        return barrierCache.get(vertex);
                    }
                });
                controlFlow.accept(traversal.asAdmin().clone());
                result.sourceSinkPairs.addAll(((FlowResult) controlFlow.getResult()).sourceSinkPairs);
            }
        } else {
            // No data-flow pairs means the empty data-flow result is kept and isEmpty returns
            // true.
            result = (FlowResult) dataFlow.getResult();
        }
    }

    @Override
    public boolean isEmpty() {
        return result.sourceSinkPairs.isEmpty();
    }

    @Override
    public Object getResult() {
        return result;
    }

    /**
     * Sets of vertex ids. A vertex that appears in several pairs is stored once.
     */
    private static class SourceSinkLists {
        public final Set<Long> sources = new HashSet<>();
        public final Set<Long> sinks = new HashSet<>();
    }

    /**
     * Collects the ids of the sources and of the sinks of the data-flow pairs that start at source.
     * For example, pairs (1,5), (1,6), (2,7) give sources {1} and sinks {5,6} for source 1.
     */
    private SourceSinkLists prepareSourceAndSink(DataFlow dataFlow, Long source) {
        FlowResult result = (FlowResult) dataFlow.getResult();
        SourceSinkLists lists = new SourceSinkLists();
        result.sourceSinkPairs.forEach(pair -> {
            if (helper.getId(pair.source()).equals(source)) {
                lists.sources.add(source);
                lists.sinks.add(helper.getId(pair.sink()));
            }
        });
        return lists;
    }
}
