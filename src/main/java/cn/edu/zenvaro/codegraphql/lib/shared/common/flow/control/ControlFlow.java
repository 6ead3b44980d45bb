package cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control;

import cn.edu.zenvaro.codegraphql.core.query.IQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.impl.FilterVertexConsumer;
import cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.impl.TraceVertexConsumer;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.BaseFlow;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * Control-flow query that keeps only the traversal's source vertices, then traces along outgoing
 * "cfg" edges with FlowPredicate recording source/sink pairs. isEmpty and getResult read the
 * inherited result, so they reflect only calls to accept made so far.
 */
public class ControlFlow extends BaseFlow implements IQuery {

    public ControlFlow(ControlFlowConfig config) {
        super(config);
    }

    @Override
    public void accept(GraphTraversal<Vertex, Vertex> traversal) {
        new FilterVertexConsumer(config::isSource).accept(traversal);
        // Each call gets a new predicate, but result is one field per instance, so calling accept
        // twice adds to the same pair list.
        new TraceVertexConsumer(Direction.OUT, "cfg", new FlowPredicate()).accept(traversal);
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
