/*
 * Reports statements that are the source of two or more flow pairs. handle rejects empty queries
 * and non-FlowResult results, then handleImpl counts pairs per source vertex and prints each
 * source counted at least twice.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.handler;

import cn.edu.zenvaro.codegraphql.core.QueryEngine;
import cn.edu.zenvaro.codegraphql.core.query.IQuery;
import cn.edu.zenvaro.codegraphql.core.query.IQueryHandler;
import cn.edu.zenvaro.codegraphql.core.utils.VertexHelper;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.FlowResult;

import java.util.HashMap;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class NullPointerHandler implements IQueryHandler {
    @Override
    public void handle(IQuery query) {
        if (query.isEmpty()) {
            System.out.println("No result found.");
            return;
        }
        if (!(query.getResult() instanceof FlowResult result)) {
            throw new RuntimeException("Unexpected result type: " + query.getResult().getClass().getName());
        }
        this.handleImpl(result);
    }

    private void handleImpl(FlowResult result) {
        VertexHelper helper = QueryEngine.getVertexHelper();
        // Keys rely on the Vertex's equals and hashCode, and HashMap iteration order is
        // unspecified, so the printed order can vary between runs.
        HashMap<Vertex, Integer> sourceFreeCount = new HashMap<>();
        for (var pair : result.sourceSinkPairs) {
            Vertex source = pair.source();
            Integer count = sourceFreeCount.get(source);
            if (count == null) {
                count = 0;
            }
            sourceFreeCount.put(source, count + 1);
        }
        sourceFreeCount.forEach((key, value) -> {
            // For example, pairs (A,B), (A,C) and (D,E) give A two and D one, so only A is
            // printed.
            if (value >= 2) {
                System.out.println("The memory pointer by the statement may have been freed:");
                System.out.println("\t" + helper.getBriefDescription(key));
            }
        });
    }
}
