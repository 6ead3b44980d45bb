/*
 * Entry point that installs Python AST handling in the shared vertex helper, then queues two
 * queries, each with its own result handler, and runs them in order.
 */
package cn.edu.zenvaro;

import cn.edu.zenvaro.codegraphql.core.QueryEngine;
import cn.edu.zenvaro.codegraphql.core.ast.factory.AstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.PyAstHandlerProvider;
import cn.edu.zenvaro.codegraphql.core.utils.VertexHelper;
import cn.edu.zenvaro.query.python.torchsave.TorchSaveFlowHandler;
import cn.edu.zenvaro.query.python.torchsave.TorchSaveQuery;
import cn.edu.zenvaro.query.python.unsafeshell.UnsanitizedInputHandler;
import cn.edu.zenvaro.query.python.unsafeshell.UnsanitizedInputQuery;

public class Main {
    public static void main(String[] args) {
        var queryEngine = new QueryEngine();
        // This sets the static helper that every QueryEngine shares; if it is never set,
        // getVertexHelper builds a default one.
        QueryEngine.ConfigureVertexHelper(new VertexHelper(new AstNodeFactory()
                .registerHandlers(new PyAstHandlerProvider())));
        queryEngine.addQuery(new TorchSaveQuery(), new TorchSaveFlowHandler())
                .addQuery(new UnsanitizedInputQuery(), new UnsanitizedInputHandler())
                .run();

        // Exits with status zero even after a failed query, because run() catches and prints query
        // exceptions.
        System.exit(0);
    }
}
