/*
 * Prints integer-overflow findings from a flow query. handle returns early with a message on an
 * empty query and requires a FlowResult. handleImpl then prints the description given at
 * construction, followed by the source and the sink of each pair whose ends differ.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.handler.CWE190;

import cn.edu.zenvaro.codegraphql.core.QueryEngine;
import cn.edu.zenvaro.codegraphql.core.query.IQuery;
import cn.edu.zenvaro.codegraphql.core.query.IQueryHandler;
import cn.edu.zenvaro.codegraphql.core.utils.VertexHelper;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.FlowResult;

public class IntegerOverflowHandler implements IQueryHandler {

    public final String description;

    public IntegerOverflowHandler(String description) {
        this.description = description;
    }


    @Override
    public void handle(IQuery query) {
        if (query.isEmpty()) {
            System.out.println("No result found.");
            return;
        }
        // Any result other than a FlowResult is rejected with an exception naming its class, so
        // this handler only fits flow queries.
        if (!(query.getResult() instanceof FlowResult result)) {
            throw new RuntimeException("Unexpected result type: " + query.getResult().getClass().getName());
        }
        this.handleImpl(result);
    }

    private void handleImpl(FlowResult result) {
        VertexHelper helper = QueryEngine.getVertexHelper();
        for (var pair : result.sourceSinkPairs) {
            // Reference comparison: a pair whose source and sink are the same vertex object is
            // skipped as a trivial flow.
            if (pair.sink() != pair.source()) {
                System.out.println(description);
                System.out.println("  Source: " + helper.getBriefDescription(pair.source()));
                System.out.println("    Sink: " + helper.getBriefDescription(pair.sink()));
                System.out.println();
            }
        }
    }
}
