package cn.edu.zenvaro.codegraphql.lib.shared.common.flow;

import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * Three independent tests that classify a vertex as source, sink or barrier for a flow trace.
 */
public interface IFlowConfig {

    boolean isSource(Vertex vertex);

    boolean isSink(Vertex vertex);

    boolean isBarrier(Vertex vertex);
}
