/*
 * Wraps an InverseDataFlow configured with TorchSaveDataFlowConfig as an IQuery, forwarding
 * accept, isEmpty and getResult to it. This gives TorchSaveFlowHandler a concrete type to check.
 * Results come from the wrapped flow, so getResult is meaningful only after accept.
 */
package cn.edu.zenvaro.query.python.torchsave;

import cn.edu.zenvaro.codegraphql.core.query.IQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.InverseDataFlow;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;

public class TorchSaveQuery implements IQuery {

    private final InverseDataFlow impl = new InverseDataFlow(new TorchSaveDataFlowConfig());

    @Override
    public void accept(GraphTraversal<Vertex, Vertex> traversal) {
        impl.accept(traversal);
    }

    @Override
    public boolean isEmpty() {
        return impl.isEmpty();
    }

    @Override
    public Object getResult() {
        return impl.getResult();
    }

}
