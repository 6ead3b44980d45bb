/*
 * Checks the source-sink pairs that the inverse data flow and the taint flow produce on
 * library-graph.xml, the taint flow both with and without a barrier. Sources, sinks and barriers
 * are chosen by exact code text. pairs renders each found pair as "source -> sink" so that results
 * can be compared as a list.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.common.flow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.edu.zenvaro.StandInServer;
import cn.edu.zenvaro.codegraphql.core.GremlinInstance;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.DataFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.InverseDataFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.taint.TaintFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.taint.TaintFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IVertexPredicate;

import java.util.List;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Flows over the test's own graph: p = null (line 1) is read by p.hashCode() (2) and then by
 * p.toString() (3), in that control-flow order.
 */
class FlowsTest {
    @BeforeAll
    static void connect() throws Exception {
        StandInServer.connect("src/test/resources/library-graph.xml");
    }

    private static IVertexPredicate code(String code) {
        // Exact string equality on the code property, so spacing must match the graph.
        return vertex -> vertex.value("code").equals(code);
    }

    private static List<String> pairs(FlowResult result) {
        return result.sourceSinkPairs.stream()
                .map(pair -> pair.source().value("code") + " -> " + pair.sink().value("code")).toList();
    }

    @Test
    void inverseDataFlowPairsEachSourceWithTheSinkItWalkedBackFrom() {
        InverseDataFlow flow = new InverseDataFlow(new DataFlowConfig() {
            @Override
            public boolean isSource(Vertex vertex) {
                return code("Object p = null;").test(vertex);
            }

            @Override
            public boolean isSink(Vertex vertex) {
                return code("p.toString();").test(vertex);
            }
        });
        flow.accept(GremlinInstance.getInstance().getTraversal());
        // Although the flow walks back from the sink, the pair is still reported source first.
        assertEquals(List.of("Object p = null; -> p.toString();"), pairs((FlowResult) flow.getResult()));
    }

    @Test
    void taintFlowBarrierOnTheControlFlowPathCutsTheFlow() {
        TaintFlowConfig config = new TaintFlowConfig()
                .source(code("Object p = null;"))
                .sink(code("p.toString();"));
        TaintFlow open = new TaintFlow(config);
        open.accept(GremlinInstance.getInstance().getTraversal());
        assertEquals(List.of("Object p = null; -> p.toString();"), pairs((FlowResult) open.getResult()));

        // p.hashCode() is not on the data-flow path from p to p.toString(), only on the control flow
        TaintFlow barred = new TaintFlow(config.barrier(code("p.hashCode();")));
        barred.accept(GremlinInstance.getInstance().getTraversal());
        // isEmpty shows the barrier stops the flow even though it lies only on the control-flow
        // path.
        assertTrue(barred.isEmpty());
    }
}
