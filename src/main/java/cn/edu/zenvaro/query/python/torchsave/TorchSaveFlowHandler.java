/*
 * Prints the flows of a TorchSaveQuery. It writes one block per source-sink pair, or "No result
 * found." when the query is empty. Source and sink share a single line when they are the same
 * vertex object. Any other query type, or a result that is not a FlowResult, raises a
 * RuntimeException.
 */
package cn.edu.zenvaro.query.python.torchsave;

import cn.edu.zenvaro.codegraphql.core.QueryEngine;
import cn.edu.zenvaro.codegraphql.core.query.IQuery;
import cn.edu.zenvaro.codegraphql.core.query.IQueryHandler;
import cn.edu.zenvaro.codegraphql.core.utils.VertexHelper;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.FlowResult;

public class TorchSaveFlowHandler implements IQueryHandler {

    @Override
    public void handle(IQuery query) {
        if (query instanceof TorchSaveQuery impl) {
            // Emptiness is checked before getResult, so an empty query prints its message without
            // inspecting the result.
            if (impl.isEmpty()) {
                System.out.println("No result found.");
                return;
            }

            Object result = impl.getResult();
            if (!(result instanceof FlowResult flowResult)) {
                throw new RuntimeException("Unexpected result type: " + impl.getResult().getClass().getName());
            }

            handleImpl(flowResult);
        } else {
            throw new RuntimeException("Unexpected query type: " + query.getClass().getName());
        }
    }

    private void handleImpl(FlowResult result) {
        VertexHelper helper = QueryEngine.getVertexHelper();
        for (var pair : result.sourceSinkPairs) {
            System.out.println("Bad 'torch.save()' found");
            // This is a reference comparison. A pair whose source and sink are the same object, as
            // when one torch.save({...}, f) statement plays both roles, prints a single
            // Source/Sink line.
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
