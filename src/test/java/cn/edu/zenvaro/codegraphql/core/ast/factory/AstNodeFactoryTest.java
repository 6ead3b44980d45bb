/*
 * Checks how AstNodeFactory turns JSON ASTs into node objects under the Python and the Java
 * handler sets, with one factory per language built once for all tests. Each case writes its JSON
 * with single quotes for readability, and build swaps them for double quotes before parsing, so no
 * string inside a case may contain an apostrophe.
 */
package cn.edu.zenvaro.codegraphql.core.ast.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.edu.zenvaro.codegraphql.core.ast.exceptions.IllegalAstException;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.JavaAstHandlerProvider;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.PyAstHandlerProvider;
import cn.edu.zenvaro.codegraphql.core.ast.node.AnonymousNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.core.ast.node.ClassInstanceCreation;
import cn.edu.zenvaro.codegraphql.core.ast.node.DeclStmt;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.core.ast.node.Variable;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;

import org.junit.jupiter.api.Test;

class AstNodeFactoryTest {
    private static final AstNodeFactory PYTHON = new AstNodeFactory().registerHandlers(new PyAstHandlerProvider());
    private static final AstNodeFactory JAVA = new AstNodeFactory().registerHandlers(new JavaAstHandlerProvider());

    private static AstNode build(AstNodeFactory factory, String json) throws Exception {
        return factory.build(JsonUtil.parseAst(json.replace('\'', '"')));
    }

    private static String pyName(String id) {
        // A Python Name in load context, the form used for reading a variable; the other tests
        // nest it as an operand.
        return "{'_type': 'Name', 'id': '" + id + "', 'ctx': {'_type': 'Load'}}";
    }

    @Test
    void pythonCompareKeepsTheFirstOperatorAndComparator() throws Exception {
        // Stands for a != b < c: ops and comparators each have two entries, and the assertions
        // show that the second pair is dropped.
        AstNode node = build(PYTHON, "{'_type': 'Compare', 'left': " + pyName("a") + ", 'ops': [{'_type': 'NotEq'},"
                + " {'_type': 'Lt'}], 'comparators': [" + pyName("b") + ", " + pyName("c") + "]}");
        BinaryOperator compare = assertInstanceOf(BinaryOperator.class, node);
        assertEquals("NotEq", compare.getOperator());
        assertEquals("a", ((Variable) compare.getLeftOperand()).getName());
        assertEquals("b", ((Variable) compare.getRightOperand()).getName());
    }

    @Test
    void pythonUnknownKindBecomesAnonymousNodeAndLongBoolOpIsNested() throws Exception {
        AstNode lambda = build(PYTHON, "{'_type': 'Lambda', 'body': " + pyName("x") + "}");
        // Lambda is handled by the default handler, which keeps the kind in an AnonymousNode, as
        // getAstType shows.
        assertInstanceOf(AnonymousNode.class, lambda);
        assertEquals("Lambda", lambda.getAstType());

        // a and b and c folds from the left into ((a And b) And c), so the inner operator is the
        // left operand and c is the right one.
        BinaryOperator chain = (BinaryOperator) build(PYTHON, "{'_type': 'BoolOp', 'op': {'_type': 'And'}, 'values': ["
                + pyName("a") + ", " + pyName("b") + ", " + pyName("c") + "]}");
        BinaryOperator first = assertInstanceOf(BinaryOperator.class, chain.getLeftOperand());
        assertEquals("And", first.getOperator());
        assertEquals("a", ((Variable) first.getLeftOperand()).getName());
        assertEquals("b", ((Variable) first.getRightOperand()).getName());
        assertEquals("And", chain.getOperator());
        assertEquals("c", ((Variable) chain.getRightOperand()).getName());
    }

    @Test
    void javaCompareWithTheNullLiteral() throws Exception {
        // The Java op is the plain string 'NotEq()', kept unchanged, and the null constant is
        // marked by isNull.
        AstNode node = build(JAVA, "{'_type': 'Compare', 'left': {'_type': 'Name', 'id': 's'}, 'ops': ['NotEq()'],"
                + " 'comparators': [{'_type': 'Constant', 'value': 'null', 'isNull': true}]}");
        BinaryOperator compare = assertInstanceOf(BinaryOperator.class, node);
        assertEquals("NotEq()", compare.getOperator());
        assertTrue(((Literal) compare.getRightOperand()).getIsNull());
    }

    @Test
    void javaDeclWithAndWithoutValue() throws Exception {
        // A Decl without a value key gives a null getValue; the target keeps its declared type.
        DeclStmt bare = (DeclStmt) build(JAVA, "{'_type': 'Decl', 'targets': [{'_type': 'Name', 'id': 'x', 'type': 'int'}]}");
        assertEquals("x", ((Variable) bare.getTarget()).getName());
        assertEquals("int", ((Variable) bare.getTarget()).getType());
        assertNull(bare.getValue());

        DeclStmt set = (DeclStmt) build(JAVA, "{'_type': 'Decl', 'targets': [{'_type': 'Name', 'id': 'x'}],"
                + " 'value': {'_type': 'Constant', 'value': 0, 'isNull': false}}");
        // The JSON number 0 comes back from Literal.getValue as the string "0".
        assertEquals("0", ((Literal) set.getValue()).getValue());
    }

    @Test
    void javaClassInstanceCreation() throws Exception {
        // The argument list sits one level down, under args.args.
        AstNode node = build(JAVA, "{'_type': 'ClassInstanceCreation', 'className': 'File',"
                + " 'args': {'args': [{'_type': 'Name', 'id': 'path'}]}}");
        ClassInstanceCreation creation = assertInstanceOf(ClassInstanceCreation.class, node);
        assertEquals("File", creation.getClassName());
        assertEquals("path", ((Variable) creation.getArguments().get(0)).getName());
    }

    @Test
    void withoutDefaultHandlerAnUnknownKindIsRefused() {
        // A factory with no handlers registered has no default either, so even a Name is refused
        // with IllegalAstException.
        AstNodeFactory factory = new AstNodeFactory();
        assertThrows(IllegalAstException.class, () -> build(factory, "{'_type': 'Name', 'id': 'x'}"));
    }
}
