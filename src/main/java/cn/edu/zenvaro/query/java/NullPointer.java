/*
 * Entry point for the NullPointer query. It builds an InverseDataFlow whose sources are the
 * vertices ValueIsNull accepts and whose sinks are every vertex. Results go to a
 * DefaultFlowHandler with the message NullPointer found.
 */
package cn.edu.zenvaro.query.java;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.DataFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.InverseDataFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.ValueIsNull;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class NullPointer extends JavaQuery {
    public static void main(String[] args) {
        new GenericQuery("NullPointer")
                .from()
                .where(new InverseDataFlow(new DataFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        return new ValueIsNull().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // With every vertex a sink and isBarrier not overridden, ValueIsNull is
                        // the only condition this config adds.
                        return true;
                    }
                }))
                .select(new DefaultFlowHandler("NullPointer found"));
    }
}
