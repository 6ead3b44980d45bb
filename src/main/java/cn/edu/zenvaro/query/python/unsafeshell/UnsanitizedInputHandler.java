/*
 * Prints the results of an UnsanitizedInputQuery to standard output. handle checks the query type,
 * prints a notice if nothing was found, checks the result type and passes the FlowResult to
 * handleImpl. A wrong type at either check throws RuntimeException. handleImpl prints one block
 * per source/sink pair.
 */
package cn.edu.zenvaro.query.python.unsafeshell;

import cn.edu.zenvaro.codegraphql.core.QueryEngine;
import cn.edu.zenvaro.codegraphql.core.query.IQuery;
import cn.edu.zenvaro.codegraphql.core.query.IQueryHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.FlowResult;

public class UnsanitizedInputHandler implements IQueryHandler {
    @Override
    public void handle(IQuery query) {
        if (!(query instanceof UnsanitizedInputQuery impl)) {
            throw new RuntimeException("Unexpected query type: " + query.getClass().getName());
        }
        // Emptiness is checked first, so getResult is only read on a non-empty query.
        if (impl.isEmpty()) {
            System.out.println("No result found.");
            return;
        }
        if (!(impl.getResult() instanceof FlowResult result)) {
            throw new RuntimeException("Unexpected result type: " + impl.getResult().getClass().getName());
        }
        handleImpl(result);
    }

    private void handleImpl(FlowResult result) {
        var helper = QueryEngine.getVertexHelper();
        for (var pair : result.sourceSinkPairs) {
            System.out.println("Unsanitized input found");
            // This is a reference comparison. Distinct vertex objects with equal ids still take
            // the two-line form.
            if (pair.sink() == pair.source()) {
                System.out.println("  Source/Sink: " + helper.getBriefDescription(pair.source()));
            } else {
                System.out.println("  Source: " + helper.getBriefDescription(pair.source()));
                System.out.println("    Sink: " + helper.getBriefDescription(pair.sink()));
            }
            System.out.println();
        }
    }
}
