/*
 * Prints a flow query's pairs to standard output, each under the handler's description line. It
 * prints a single message when the query is empty. Otherwise it requires the result to be a
 * FlowResult.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.common.flow;

import cn.edu.zenvaro.codegraphql.core.QueryEngine;
import cn.edu.zenvaro.codegraphql.core.query.IQuery;
import cn.edu.zenvaro.codegraphql.core.query.IQueryHandler;
import cn.edu.zenvaro.codegraphql.core.utils.VertexHelper;

public class DefaultFlowHandler implements IQueryHandler {

    public final String description;

    public DefaultFlowHandler(String description) {
        this.description = description;
    }

    @Override
    public void handle(IQuery query) {
        if (query.isEmpty()) {
            System.out.println("No result found.");
        } else {
            // Any other result type stops handling with a RuntimeException naming that type.
            if (!(query.getResult() instanceof FlowResult result)) {
                throw new RuntimeException("Unexpected result type: " + query.getResult().getClass().getName());
            }
            handleImpl(result);
        }
    }

    private void handleImpl(FlowResult result) {
        VertexHelper helper = QueryEngine.getVertexHelper();
        for (FlowResult.SourceSinkPair pair : result.sourceSinkPairs) {
            System.out.println(description);
            // This compares references, so a pair holding the same vertex object twice, as
            // InverseFlowPredicate can record, prints as one Source/Sink line.
            if (pair.sink() != pair.source()) {
                System.out.println("  Source: " + helper.getBriefDescription(pair.source()));
                System.out.println("    Sink: " + helper.getBriefDescription(pair.sink()));
            } else {
                System.out.println("  Source/Sink: " + helper.getBriefDescription(pair.source()));
            }
            System.out.println();
        }
    }
}
