/*
 * Builds and runs a query named IntegerOverflow over TinkerPop vertices. An InverseDataFlow filter
 * in where() gets sources from IntegerDeclOrAssigned and sinks from IntegerPlused, and its matches
 * go to an IntegerOverflowHandler labelled "IntegerOverflow found". Unlike the control-flow
 * queries beside it, this query uses a data-flow config and overrides only isSource and isSink,
 * with no isBarrier.
 */
package cn.edu.zenvaro.query.java.CWE190;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.DataFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.InverseDataFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.handler.CWE190.IntegerOverflowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.CWE190.IntegerDeclOrAssigned;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.CWE190.IntegerPlused;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class IntegerOverflow extends JavaQuery {

    public static void main(String[] args) {
        new GenericQuery("IntegerOverflow")
                .from()
                .where(new InverseDataFlow(new DataFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        // A new predicate is built on every call, so nothing is remembered from
                        // one vertex to the next.
                        return new IntegerDeclOrAssigned().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        return new IntegerPlused().test(vertex);
                    }
                }))
                .select(new IntegerOverflowHandler("IntegerOverflow found"));
    }
}
