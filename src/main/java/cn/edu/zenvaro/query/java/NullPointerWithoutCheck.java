/*
 * Entry point for the NullPointerWithoutCheck query, which uses ControlFlow and ControlFlowConfig
 * rather than a data flow. Sources are the vertices VariableDeclOrAssigned accepts, barriers are
 * those VariableExists accepts, and sinks are those VariableInvoked accepts. Results go to a
 * DefaultFlowHandler with the message NullPointerWithoutCheck found.
 */
package cn.edu.zenvaro.query.java;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.VariableDeclOrAssigned;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.VariableExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.VariableInvoked;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class NullPointerWithoutCheck extends JavaQuery {

    public static void main(String[] args) {
        new GenericQuery("NullPointerWithoutCheck")
                .from()
                .where(new ControlFlow(new ControlFlowConfig() {

                    @Override
                    public boolean isSource(Vertex vertex) {
                        return new VariableDeclOrAssigned().test(vertex);
                    }

                    @Override
                    public boolean isBarrier(Vertex vertex) {
                        // Each callback creates its own predicate per vertex, so barrier tests
                        // share no state with the source or sink tests.
                        return new VariableExists().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // The sink has its own predicate here, unlike the queries whose sink
                        // accepts every vertex.
                        return new VariableInvoked().test(vertex);
                    }

                }))
                .select(new DefaultFlowHandler("NullPointerWithoutCheck found"));
    }

}
