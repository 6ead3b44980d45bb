/*
 * Registers a handler for each JSON "_type" this AST format uses: definitions, names, constants,
 * declarations, expressions, calls, attributes, assignments, binary operators, conditionals,
 * object creation and comparisons. Any type not listed, and the literal type string "null", builds
 * an anonymous node through DefaultHandler instead of failing.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.java;

import cn.edu.zenvaro.codegraphql.core.ast.factory.AstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandlerProvider;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers.AssignInstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers.AttributeHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers.BinaryOperatorHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers.ClassInstanceCreationHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers.CompareHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers.DefaultHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers.FunctionCallHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers.FunctionDefHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers.LiteralValueHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers.VariableHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers.statement.DeclStmtHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers.statement.ExprStmtHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.handlers.statement.IfStatementHandler;

public class JavaAstHandlerProvider implements IAstHandlerProvider {
    @Override
    public void registerHandlers(AstNodeFactory factory) {
        // registerHandler puts each entry into a HashMap, so a repeated type string would replace
        // the earlier handler. The string "null" is an ordinary key for objects whose _type is
        // that text. The final call with a null type does not add a key; it sets the factory's
        // default handler, which is used for every unmatched or missing type.
        factory.registerHandler("FunctionDef", new FunctionDefHandler())
                .registerHandler("Name", new VariableHandler())
                .registerHandler("Constant", new LiteralValueHandler())
                .registerHandler("Decl", new DeclStmtHandler())
                .registerHandler("Expr", new ExprStmtHandler())
                .registerHandler("Call", new FunctionCallHandler())
                .registerHandler("Attribute", new AttributeHandler())
                .registerHandler("Assign", new AssignInstHandler())
                .registerHandler("BinOp", new BinaryOperatorHandler())
                .registerHandler("If", new IfStatementHandler())
                .registerHandler("ClassInstanceCreation", new ClassInstanceCreationHandler())
                .registerHandler("Compare", new CompareHandler())
                .registerHandler("null", new DefaultHandler())
                .registerHandler(null, new DefaultHandler());
    }
}
