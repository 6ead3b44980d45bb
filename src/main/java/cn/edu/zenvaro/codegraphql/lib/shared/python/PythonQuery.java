/*
 * Once, when the class is first initialized, builds an AstNodeFactory with the Python AST handlers
 * registered. It installs a VertexHelper built on that factory into QueryEngine and keeps the
 * engine's helper in a shared field.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.python;

import cn.edu.zenvaro.codegraphql.core.QueryEngine;
import cn.edu.zenvaro.codegraphql.core.ast.factory.AstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.PyAstHandlerProvider;
import cn.edu.zenvaro.codegraphql.core.utils.VertexHelper;

public class PythonQuery {
    /**
     * Read back from QueryEngine only after configuring it, so it is set before any subclass code
     * runs.
     */
    protected static final VertexHelper helper;

    static {
        QueryEngine.ConfigureVertexHelper(
                new VertexHelper(
                        new AstNodeFactory()
                                .registerHandlers(new PyAstHandlerProvider())
                ));

        helper = QueryEngine.getVertexHelper();
    }
}
