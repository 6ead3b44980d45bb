/*
 * Entry point for the Divide0 query. It builds a DataFlow whose sources are the vertices
 * ZeroIsDivided accepts and whose sinks are every vertex. Results go to a DefaultFlowHandler with
 * the message Divide0 found.
 */
package cn.edu.zenvaro.query.java;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.DataFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.DataFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.ZeroIsDivided;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class Divide0_1 extends JavaQuery {
    public static void main(String[] args) {
        new GenericQuery("Divide0")
                .from()
                .where(new DataFlow(new DataFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        // A new ZeroIsDivided instance is built for each vertex tested.
                        return new ZeroIsDivided().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // Accepting every vertex as a sink leaves ZeroIsDivided as the only filter
                        // the config applies.
                        return true;
                    }
                }))
                .select(new DefaultFlowHandler("Divide0 found"));
    }
}
