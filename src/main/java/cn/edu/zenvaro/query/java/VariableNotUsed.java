/*
 * Entry point for the VariableNotUsed query. It configures an InverseDataFlow that accepts no
 * vertex as a source, uses VariableUsed as its barrier and accepts every vertex as a sink. Results
 * go to VariableNotUsedHandler rather than a DefaultFlowHandler.
 */
package cn.edu.zenvaro.query.java;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.DataFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.InverseDataFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.handler.VariableNotUsedHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.VariableUsed;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class VariableNotUsed extends JavaQuery {
    public static void main(String[] args) {
        new GenericQuery("VariableNotUsed")
                .from()
                .where(new InverseDataFlow(new DataFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        // No vertex is ever accepted as a source by this config.
                        return false;
                    }

                    @Override
                    public boolean isBarrier(Vertex vertex) {
                        // The barrier is the only callback here that inspects the vertex, using a
                        // fresh VariableUsed instance each time.
                        return new VariableUsed().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // Every vertex is accepted as a sink, as in the other inverse-flow
                        // queries.
                        return true;
                    }
                }))
                .select(new VariableNotUsedHandler());
    }
}
