/*
 * Finds code reached from Python input() results without passing through a sanitize() call, using
 * two passes over the same traversal. The data-flow pass marks assignments whose value is a call
 * to input as sources, accepts every vertex as a sink and stops at sanitize calls. Its pairs'
 * source and sink vertices are collected into two sets. The control-flow pass then uses those sets
 * as its own sources and sinks, with the same barrier. Its result is what the query reports.
 */
package cn.edu.zenvaro.query.python.unsafeshell;

import cn.edu.zenvaro.codegraphql.core.QueryEngine;
import cn.edu.zenvaro.codegraphql.core.ast.node.AssignInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.ExprInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.core.ast.node.Variable;
import cn.edu.zenvaro.codegraphql.core.query.IQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.FlowResult;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.DataFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.DataFlowConfig;

import java.util.HashSet;
import java.util.Set;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;

public class UnsanitizedInputQuery implements IQuery {
    private final DataFlow dataFlow;
    private final ControlFlow controlFlow;
    private final Set<Vertex> sources;
    private final Set<Vertex> sinks;

    public UnsanitizedInputQuery() {
        dataFlow = new DataFlow(new DfgConfig());
        controlFlow = new ControlFlow(new CfgConfig());

        sources = new HashSet<>();
        sinks = new HashSet<>();
    }

    @Override
    public void accept(GraphTraversal<Vertex, Vertex> traversal) {
        // Order matters: CfgConfig reads the sources and sinks sets, which are filled only from
        // the data-flow result. When that result is empty, the control-flow pass is skipped
        // entirely.
        dataFlow.accept(traversal);
        if (dataFlow.isEmpty()) {
            return;
        }

        prepareSourceAndSink();

        controlFlow.accept(traversal);
    }

    /**
     * Emptiness and the result come only from the control-flow pass. After an early return in
     * accept, this reflects a ControlFlow whose accept was never called.
     */
    @Override
    public boolean isEmpty() {
        return controlFlow.isEmpty();
    }

    @Override
    public Object getResult() {
        return controlFlow.getResult();
    }

    private void prepareSourceAndSink() {
        var result = (FlowResult) dataFlow.getResult();
        result.sourceSinkPairs.forEach(
                pair -> {
                    // Membership is tested by vertex id rather than Vertex equality, so two
                    // objects for the same graph element are stored once.
                    if (sources.stream().noneMatch(v -> v.id().equals(pair.source().id()))) {
                        sources.add(pair.source());
                    }

                    if (sinks.stream().noneMatch(v -> v.id().equals(pair.sink().id()))) {
                        sinks.add(pair.sink());
                    }
                }
        );
    }

    /**
     * A vertex blocks flow when its AST node is an expression statement or an assignment whose
     * value calls a Variable named sanitize. Any other callee form does not count.
     */
    private boolean isBarrier(Vertex vertex) {
        var helper = QueryEngine.getVertexHelper();
        var ast = helper.getAstNode(vertex);
        if (ast instanceof ExprInst exprInst) {
            if (exprInst.getValue() instanceof FunctionCall call) {
                return isSanitizer(call);
            }
        } else if (ast instanceof AssignInst assignInst) {
            if (assignInst.getValue() instanceof FunctionCall call) {
                return isSanitizer(call);
            }
        }
        return false;
    }

    private boolean isSanitizer(FunctionCall call) {
        if (call.getFunction() instanceof Variable func) {
            return func.getName().equals("sanitize");
        }
        return false;
    }

    private class DfgConfig extends DataFlowConfig {
        @Override
        public boolean isSource(Vertex vertex) {
            var helper = QueryEngine.getVertexHelper();

            var ast = helper.getAstNode(vertex);
            if (ast instanceof AssignInst assignInst) {
                if (assignInst.getValue() instanceof FunctionCall call) {
                    if (call.getFunction() instanceof Variable func) {
                        return func.getName().equals("input");
                    }
                }
            }

            return false;
        }

        @Override
        public boolean isSink(Vertex vertex) {
            // Every vertex qualifies as a sink, so the pairs found are limited only by the sources
            // and barriers.
            return true;
        }

        @Override
        public boolean isBarrier(Vertex vertex) {
            return UnsanitizedInputQuery.this.isBarrier(vertex);
        }
    }

    private class CfgConfig extends ControlFlowConfig {
        @Override
        public boolean isSource(Vertex vertex) {
            // Matches by id, consistent with how prepareSourceAndSink deduplicated the sets.
            return sources.stream().anyMatch(v -> v.id().equals(vertex.id()));
        }

        @Override
        public boolean isSink(Vertex vertex) {
            return sinks.stream().anyMatch(v -> v.id().equals(vertex.id()));
        }

        @Override
        public boolean isBarrier(Vertex vertex) {
            return UnsanitizedInputQuery.this.isBarrier(vertex);
        }
    }
}
