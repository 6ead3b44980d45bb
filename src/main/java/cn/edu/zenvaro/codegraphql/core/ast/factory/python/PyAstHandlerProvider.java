/*
 * Wires the Python handlers into an AstNodeFactory by pairing each Python ast node kind name with
 * the handler that builds its node. Each handler calls back into the factory for its children, so
 * these registrations together let one factory turn a nested Python JSON tree into AstNode
 * objects. The entry under a null key is marked as the default; DefaultHandler builds an
 * AnonymousNode from the type and JSON alone. Each call to registerHandlers creates fresh handler
 * instances.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory.python;

import cn.edu.zenvaro.codegraphql.core.ast.factory.AstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.factory.IAstHandlerProvider;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers.AssignInstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers.AttributeHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers.BinaryOperatorHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers.BoolOperatorHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers.CompareHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers.DefaultHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers.DictValueHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers.ExprInstHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers.FunctionCallHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers.IfStatementHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers.KeywordHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers.ListValueHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers.LiteralValueHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers.TupleValueHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers.UnaryOperatorHandler;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.handlers.VariableHandler;

/**
 * Holds no state, so one instance can register its handlers into any number of factories.
 */
public class PyAstHandlerProvider implements IAstHandlerProvider {
  @Override
  public void registerHandlers(AstNodeFactory factory) {
    // The names are Python ast class names spelled as that module spells them, including the
    // lowercase "keyword" for call keyword arguments. "BoolOp" goes to BoolOperatorHandler, which
    // folds and/or chains into nested BinaryOperator nodes. Each registerHandler call returns an
    // object that takes the next call, so every registration happens in this one chained
    // statement.
    factory
        // values
        .registerHandler("Name", new VariableHandler())
        .registerHandler("Attribute", new AttributeHandler())
        .registerHandler("Constant", new LiteralValueHandler())
        .registerHandler("Dict", new DictValueHandler())
        .registerHandler("List", new ListValueHandler())
        .registerHandler("Tuple", new TupleValueHandler())
        // statements
        .registerHandler("Expr", new ExprInstHandler())
        .registerHandler("Assign", new AssignInstHandler())
        // function call
        .registerHandler("Call", new FunctionCallHandler())
        .registerHandler("keyword", new KeywordHandler())
        // operators
        .registerHandler("UnaryOp", new UnaryOperatorHandler())
        .registerHandler("BinOp", new BinaryOperatorHandler())
        .registerHandler("BoolOp", new BoolOperatorHandler())
        .registerHandler("Compare", new CompareHandler())
        // control flow
        .registerHandler("If", new IfStatementHandler())
        // default
        .registerHandler(null, new DefaultHandler());
  }
}
