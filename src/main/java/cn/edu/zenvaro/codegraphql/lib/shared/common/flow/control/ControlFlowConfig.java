package cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control;

import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.IFlowConfig;

import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * Control-flow config whose three tests all return false. TaintFlow subclasses it anonymously and
 * overrides every method with its own id sets.
 */
public class ControlFlowConfig implements IFlowConfig {

    @Override
    public boolean isSource(Vertex vertex) {
        return false;
    }

    @Override
    public boolean isSink(Vertex vertex) {
        return false;
    }

    @Override
    public boolean isBarrier(Vertex vertex) {
        return false;
    }
}
