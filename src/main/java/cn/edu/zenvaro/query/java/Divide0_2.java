/*
 * Entry point for a second Divide0 query that feeds results to a DefaultFlowHandler with the
 * message Divide0 found. Beyond its source and sink predicates, the config also overrides
 * isBarrier, so three predicates are consulted per vertex.
 */
package cn.edu.zenvaro.query.java;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.DataFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.InverseDataFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.ValueIsZero;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.VariableAssignedNot0;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.ZeroOrVariableIsDivided;

import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * Unlike Divide0_1, this uses InverseDataFlow with separate predicates: ValueIsZero as source and
 * ZeroOrVariableIsDivided as sink.
 */
public class Divide0_2 extends JavaQuery {
    public static void main(String[] args) {
        new GenericQuery("Divide0")
                .from()
                .where(new InverseDataFlow(new DataFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        // Each callback builds a fresh predicate instance per vertex, so no
                        // predicate object is shared between calls.
                        return new ValueIsZero().test(vertex);
                    }

                    @Override
                    public boolean isBarrier(Vertex vertex) {
                        // Vertices accepted by VariableAssignedNot0 are reported to
                        // InverseDataFlow as barriers.
                        return new VariableAssignedNot0().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // Unlike the queries that accept every vertex, this sink has its own
                        // condition.
                        return new ZeroOrVariableIsDivided().test(vertex);
                    }
                }))
                .select(new DefaultFlowHandler("Divide0 found"));
    }
}
