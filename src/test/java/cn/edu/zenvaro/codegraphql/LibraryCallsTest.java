/*
 * Tests query-library entry points directly against the graph in library-graph.xml. Before any
 * test runs, connect points GremlinInstance at the server for that graph and configures the query
 * engine's vertex helper with a factory holding the Java AST handlers. Each test starts from a
 * fresh g.V() traversal, filters or walks it, and compares statement code or printed output with
 * what that graph's small program should give.
 */
package cn.edu.zenvaro.codegraphql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.edu.zenvaro.StandInServer;
import cn.edu.zenvaro.codegraphql.core.GremlinInstance;
import cn.edu.zenvaro.codegraphql.core.QueryEngine;
import cn.edu.zenvaro.codegraphql.core.ast.factory.AstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.JavaAstHandlerProvider;
import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.core.query.GenericQueryHandler;
import cn.edu.zenvaro.codegraphql.core.query.IQuery;
import cn.edu.zenvaro.codegraphql.core.utils.VertexHelper;
import cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.impl.FilterVertexConsumer;
import cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.impl.IterateVertexConsumer;
import cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.impl.TraceVertexHandledLoopConsumer;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.DataFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.DataFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IVertexPredicate;
import cn.edu.zenvaro.codegraphql.lib.shared.java.handler.NullPointerHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.ValueIsInvoked;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.ValueIsNull;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.CWE190.IntegerAssignedNotMax;
import cn.edu.zenvaro.codegraphql.lib.shared.python.predicate.ContainsFunctionArgument;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The calls for query writers that no query of the project reaches, against the stand-in server
 * holding the test's own Java graph.
 */
class LibraryCallsTest {
    @BeforeAll
    static void connect() throws Exception {
        // This must run before anything calls GremlinInstance.getInstance, since the port is read
        // only once per JVM.
        StandInServer.connect("src/test/resources/library-graph.xml");
        QueryEngine.ConfigureVertexHelper(new VertexHelper(new AstNodeFactory().registerHandlers(new JavaAstHandlerProvider())));
    }

    private static GraphTraversal<Vertex, Vertex> statements() {
        return GremlinInstance.getInstance().getTraversal();
    }

    /**
     * Applies the predicate as a filter to a fresh traversal and collects the code of the
     * surviving vertices. The result is a set, so order and duplicates do not matter.
     */
    private static Set<String> codes(IVertexPredicate predicate) {
        GraphTraversal<Vertex, Vertex> traversal = statements();
        new FilterVertexConsumer(predicate).accept(traversal);
        return traversal.toList().stream().map(vertex -> vertex.<String>value("code")).collect(Collectors.toSet());
    }

    /**
     * Sources are the statements ValueIsNull accepts; every vertex counts as a sink.
     */
    private static DataFlow nullFlow() {
        return new DataFlow(new DataFlowConfig() {
            @Override
            public boolean isSource(Vertex vertex) {
                return new ValueIsNull().test(vertex);
            }

            @Override
            public boolean isSink(Vertex vertex) {
                return true;
            }
        });
    }

    /**
     * An IQuery that does nothing on accept and always reports the given result. This lets a
     * handler be fed a result of any type, including one it must refuse.
     */
    private static IQuery resultOf(Object result) {
        return new IQuery() {
            @Override
            public void accept(GraphTraversal<Vertex, Vertex> traversal) {
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public Object getResult() {
                return result;
            }
        };
    }

    @Test
    void queryEngineWithoutHandlerReportsThroughDefaultQueryHandler() {
        // The null flow finds pairs in this graph, so the default handler prints its found
        // message. A DataFlowConfig left with its defaults finds nothing and prints No result.
        String found = StandInServer.printed(() -> new QueryEngine().addQuery(nullFlow()).run());
        assertTrue(found.contains("Problems found!"), found);
        String none = StandInServer.printed(() -> new QueryEngine().addQuery(new DataFlow(new DataFlowConfig())).run());
        assertTrue(none.contains("No result"), none);
    }

    @Test
    void queryEngineRefusesNullQuery() {
        assertThrows(IllegalArgumentException.class, () -> new QueryEngine().addQuery(null));
    }

    @Test
    void genericQueryCheckEmpty() {
        assertFalse(new GenericQuery("nulls").from(new ValueIsNull()).checkEmpty());
        // A predicate that rejects every vertex leaves the query empty.
        assertTrue(new GenericQuery("nothing").from(vertex -> false).checkEmpty());
    }

    @Test
    void genericQueryHandlerDescribesEachResult() {
        List<Vertex> results = statements().has("code", "p.hashCode();").toList();
        String printed = StandInServer.printed(() -> new GenericQueryHandler() { }.handle(resultOf(results)));
        assertEquals("line 2: p.hashCode();", printed.strip());
        assertThrows(IllegalArgumentException.class, () -> new GenericQueryHandler() { }.handle(resultOf("x")));
    }

    @Test
    void defaultFlowHandlerRefusesOtherResults() {
        assertThrows(RuntimeException.class, () -> new DefaultFlowHandler("found").handle(resultOf("x")));
    }

    @Test
    void iterateVertexConsumerLeavesTheTraversalUnconsumed() {
        // lineno 1 selects exactly one statement in this graph. Visiting it must not use up the
        // traversal, so toList afterwards still returns the same vertex.
        GraphTraversal<Vertex, Vertex> traversal = statements().has("lineno", 1);
        List<Vertex> seen = new ArrayList<>();
        new IterateVertexConsumer(seen::add).accept(traversal);
        assertEquals(1, seen.size());
        assertEquals(seen, traversal.toList());
    }

    @Test
    void traceVertexHandledLoopConsumerTakesNoEdgeTwiceOnOnePath() {
        List<String> visited = new ArrayList<>();
        new TraceVertexHandledLoopConsumer(Direction.OUT, "cfg", vertex -> visited.add(vertex.value("code")))
                .accept(statements().has("code", "int i = 0;"));
        // i < n is entered, then again from step(); each visit leaves to done()
        assertEquals(List.of("done();", "done();", "i < n", "i < n", "int i = 0;", "step();"),
                visited.stream().sorted().toList());
    }

    @Test
    void nullPointerHandlerReportsASourceReachedTwice() {
        DataFlow flow = nullFlow();
        flow.accept(statements());
        String printed = StandInServer.printed(() -> new NullPointerHandler().handle(flow));
        assertTrue(printed.contains("line 1: Object p = null;"), printed);
        assertFalse(printed.contains("line 5:"), printed);
    }

    @Test
    void valueIsInvoked() {
        // the last call of line 12 is on a literal, but an earlier one is on p
        assertEquals(Set.of("p.hashCode();", "p.toString();", "q.hashCode();", "log(p.toString(), \"x\".trim());"),
                codes(new ValueIsInvoked()));
    }

    @Test
    void integerAssignedNotMax() {
        // Among this graph's statements, only the addition assigned to total matches.
        assertEquals(Set.of("total = base + offset;"), codes(new IntegerAssignedNotMax()));
    }

    @Test
    void containsFunctionArgument() {
        // With the last flag false, only a call whose argument is exactly the name matches. With
        // true, an argument expression that contains the name, as in secret + 1, matches too.
        assertEquals(Set.of("print(secret);"), codes(new ContainsFunctionArgument("print", "secret", false)));
        assertEquals(Set.of("print(secret);", "print(secret + 1);"),
                codes(new ContainsFunctionArgument("print", "secret", true)));
    }
}
