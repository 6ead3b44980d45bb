/*
 * Entry point for the UninitializedVariable query. It builds an InverseDataFlow whose sources are
 * the vertices UninitializedVariableDecl accepts and whose sinks are every vertex. Results go to a
 * DefaultFlowHandler with the message UninitializedVariable found.
 */
package cn.edu.zenvaro.query.java;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.DataFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.InverseDataFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.UninitializedVariableDecl;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class UninitializedVariable extends JavaQuery {
    public static void main(String[] args) {
        new GenericQuery("UninitializedVariable")
                .from()
                .where(new InverseDataFlow(new DataFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        // A new UninitializedVariableDecl is built for each vertex tested.
                        return new UninitializedVariableDecl().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // Accepting every vertex leaves the source predicate as the only filter
                        // this config applies; no barrier is overridden.
                        return true;
                    }
                }))
                .select(new DefaultFlowHandler("UninitializedVariable found"));
    }
}
