package cn.edu.zenvaro.codegraphql.lib.shared.common.flow.taint;

import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.IFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IVertexPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * Flow config built from three vertex predicates, each test delegating to one of them. The
 * predicates can be given to the constructor or replaced one at a time through chained setters.
 * TaintFlow reads them through per-vertex caches filled during its accept, so a later predicate
 * change does not alter answers that instance has already cached.
 */
public class TaintFlowConfig implements IFlowConfig {

    private IVertexPredicate sourcePredicate;

    private IVertexPredicate sinkPredicate;

    private IVertexPredicate barrierPredicate;

    /**
     * The defaults match no source, every vertex as a sink and no barrier. The data-flow trace
     * starts only at sources, so these defaults find no pairs until source is set.
     */
    public TaintFlowConfig() {
        this.sourcePredicate = v -> false;
        this.sinkPredicate = v -> true;
        this.barrierPredicate = v -> false;
    }

    /**
     * Nothing here checks for null, so a null predicate only fails, with a NullPointerException,
     * when its test is first called.
     */
    public TaintFlowConfig(IVertexPredicate sourcePredicate, IVertexPredicate sinkPredicate, IVertexPredicate barrierPredicate) {
        this.sourcePredicate = sourcePredicate;
        this.sinkPredicate = sinkPredicate;
        this.barrierPredicate = barrierPredicate;
    }

    /**
     * The setters mutate this instance and return it for chaining. Any query holding this config
     * sees the change.
     */
    public TaintFlowConfig source(IVertexPredicate sourcePredicate) {
        this.sourcePredicate = sourcePredicate;
        return this;
    }

    public TaintFlowConfig sink(IVertexPredicate sinkPredicate) {
        this.sinkPredicate = sinkPredicate;
        return this;
    }

    public TaintFlowConfig barrier(IVertexPredicate barrierPredicate) {
        this.barrierPredicate = barrierPredicate;
        return this;
    }

    @Override
    public boolean isSource(Vertex vertex) {
        return sourcePredicate.test(vertex);
    }

    @Override
    public boolean isSink(Vertex vertex) {
        return sinkPredicate.test(vertex);
    }

    @Override
    public boolean isBarrier(Vertex vertex) {
        return barrierPredicate.test(vertex);
    }
}
