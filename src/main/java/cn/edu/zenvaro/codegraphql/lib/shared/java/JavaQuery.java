/*
 * Configures the shared query engine for Java code: the static block installs a vertex helper
 * whose AST factory has Java handlers registered.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java;

import cn.edu.zenvaro.codegraphql.core.QueryEngine;
import cn.edu.zenvaro.codegraphql.core.ast.factory.AstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.JavaAstHandlerProvider;
import cn.edu.zenvaro.codegraphql.core.utils.VertexHelper;

public class JavaQuery {
    static {
        QueryEngine.ConfigureVertexHelper(new VertexHelper(new AstNodeFactory()
                .registerHandlers(new JavaAstHandlerProvider())));
    }
    /**
     * Static initializers run in textual order, so this field reads the helper the block above
     * just installed.
     */
    protected static final VertexHelper helper = QueryEngine.getVertexHelper();
}
