package cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data;

import cn.edu.zenvaro.codegraphql.core.query.IQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.impl.FilterVertexConsumer;
import cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.impl.TraceVertexConsumer;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.BaseFlow;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * Data-flow query that keeps only the traversal's source vertices, then traces along incoming
 * "dfg" edges, with FlowPredicate pairing each sink reached with the latest source. isEmpty and
 * getResult read the shared result after accept.
 */
public class DataFlow extends BaseFlow implements IQuery {

    public DataFlow(DataFlowConfig config) {
        super(config);
    }

    @Override
    public void accept(GraphTraversal<Vertex, Vertex> traversal) {
        new FilterVertexConsumer(config::isSource).accept(traversal);
        // The walk follows incoming "dfg" edges, the reverse of InverseDataFlow, which starts at
        // sinks and follows outgoing ones.
        new TraceVertexConsumer(Direction.IN, "dfg", new FlowPredicate()).accept(traversal);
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
