package cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data;

import cn.edu.zenvaro.codegraphql.core.query.IQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.impl.FilterVertexConsumer;
import cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.impl.TraceVertexConsumer;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.BaseFlow;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * Data-flow query that starts at sinks, follows outgoing "dfg" edges back to the definitions they
 * read and pairs each source reached with the latest sink seen.
 */
public class InverseDataFlow extends BaseFlow implements IQuery {

    public InverseDataFlow(DataFlowConfig config) {
        super(config);
    }

    @Override
    public void accept(GraphTraversal<Vertex, Vertex> traversal) {
        new FilterVertexConsumer(config::isSink).accept(traversal);
        // The inverse predicate records a pair when it reaches a source, not when it reaches a
        // sink; every walk starts at a sink, so the pair always has one.
        new TraceVertexConsumer(Direction.OUT, "dfg", new InverseFlowPredicate()).accept(traversal);
    }

    @Override
    public boolean isEmpty() {
        return result.sourceSinkPairs.isEmpty();
    }

    @Override
    public Object getResult() {
        return result;
    }
}
