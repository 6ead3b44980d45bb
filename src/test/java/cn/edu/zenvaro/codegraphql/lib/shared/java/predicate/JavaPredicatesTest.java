/*
 * Runs each Java predicate on single statements built from JSON rather than on graph vertices.
 * holds builds the node with the Java handlers and calls test with a null vertex, so these
 * predicates must decide from the node alone. The helpers compose the JSON for names, constants,
 * declarations, assignments, divisions, != comparisons and method calls, using single quotes that
 * holds turns into double quotes.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.edu.zenvaro.codegraphql.core.ast.factory.AstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.factory.java.JavaAstHandlerProvider;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.FileCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.FileExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.FileUsed;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The predicates that decide the Java findings, on statements in the Java JSON of the code graph.
 */
class JavaPredicatesTest {
    private static final AstNodeFactory FACTORY = new AstNodeFactory().registerHandlers(new JavaAstHandlerProvider());
    /**
     * A null literal is a Constant with isNull set to true.
     */
    private static final String NULL = "{'_type': 'Constant', 'value': 'null', 'isNull': true}";

    private static boolean holds(IAstPredicate predicate, String json) throws Exception {
        AstNode node = FACTORY.build(JsonUtil.parseAst(json.replace('\'', '"')));
        return predicate.test(null, node);
    }

    private static String name(String id) {
        return "{'_type': 'Name', 'id': '" + id + "'}";
    }

    private static String constant(Object value) {
        return "{'_type': 'Constant', 'value': " + value + ", 'isNull': false}";
    }

    private static String decl(String var, String value) {
        // A null value leaves the value key out, which gives a declaration without an initialiser.
        return "{'_type': 'Decl', 'targets': [" + name(var) + "]" + (value == null ? "" : ", 'value': " + value) + "}";
    }

    private static String assign(String var, String value) {
        // The assignment is wrapped in an Expr statement, the shape that the predicates unwrap.
        return "{'_type': 'Expr', 'value': {'_type': 'Assign', 'targets': [" + name(var) + "], 'value': " + value + "}}";
    }

    private static String divide(String left, String right) {
        return "{'_type': 'BinOp', 'op': '/', 'left': " + left + ", 'right': " + right + "}";
    }

    private static String notEqual(String left, String right) {
        return "{'_type': 'Compare', 'left': " + left + ", 'ops': ['NotEq()'], 'comparators': [" + right + "]}";
    }

    private static String call(String receiver, String method) {
        // The method is an Attribute on the receiver name; call("f", "exists") stands for
        // f.exists().
        return "{'_type': 'Call', 'func': {'_type': 'Attribute', 'attr': '" + method + "', 'value': " + name(receiver)
                + "}, 'args': []}";
    }

    @Test
    void zeroIsDividedOnlyByTheLiteralZero() throws Exception {
        // Both the declaration form and the assignment form are checked; a divisor of 2 or of the
        // variable b does not match.
        assertTrue(holds(new ZeroIsDivided(), decl("c", divide(name("a"), constant(0)))));
        assertTrue(holds(new ZeroIsDivided(), assign("c", divide(name("a"), constant(0)))));
        assertFalse(holds(new ZeroIsDivided(), decl("c", divide(name("a"), constant(2)))));
        assertFalse(holds(new ZeroIsDivided(), decl("c", divide(name("a"), name("b")))));
    }

    @Test
    void zeroOrVariableIsDividedAlsoTakesADivisionByAVariable() throws Exception {
        // Unlike ZeroIsDivided, a division by the variable b matches here, but a divisor of 2
        // still does not.
        assertTrue(holds(new ZeroOrVariableIsDivided(), decl("c", divide(name("a"), name("b")))));
        assertTrue(holds(new ZeroOrVariableIsDivided(), decl("c", divide(name("a"), constant(0)))));
        assertFalse(holds(new ZeroOrVariableIsDivided(), decl("c", divide(name("a"), constant(2)))));
    }

    @Test
    void valueIsNull() throws Exception {
        assertTrue(holds(new ValueIsNull(), decl("s", NULL)));
        // A declaration without a value counts as null, just as an explicit null literal does.
        assertTrue(holds(new ValueIsNull(), decl("s", null)));
        assertTrue(holds(new ValueIsNull(), assign("s", NULL)));
        assertFalse(holds(new ValueIsNull(), decl("s", constant("'ok'"))));
        assertFalse(holds(new ValueIsNull(), assign("s", name("t"))));
    }

    @Test
    void variableExistsIsANotNullComparison() throws Exception {
        assertTrue(holds(new VariableExists(), notEqual(name("s"), NULL)));
        // The null may be on either side of !=; Eq(), or a comparison with a non-null constant,
        // does not match.
        assertTrue(holds(new VariableExists(), notEqual(NULL, name("s"))));
        assertFalse(holds(new VariableExists(), notEqual(name("s"), constant(0))));
        assertFalse(holds(new VariableExists(),
                "{'_type': 'Compare', 'left': " + name("s") + ", 'ops': ['Eq()'], 'comparators': [" + NULL + "]}"));
    }

    @Test
    void fileCreatedCheckedAndUsed() throws Exception {
        String newFile = "{'_type': 'ClassInstanceCreation', 'className': 'File', 'args': {'args': [" + name("p") + "]}}";
        String newReader = "{'_type': 'ClassInstanceCreation', 'className': 'Reader', 'args': {'args': []}}";
        // Only a new File matches; another class, or no initialiser at all, does not.
        assertTrue(holds(new FileCreated(), decl("f", newFile)));
        assertFalse(holds(new FileCreated(), decl("f", newReader)));
        assertFalse(holds(new FileCreated(), decl("f", null)));

        assertTrue(holds(new FileExists(), call("f", "exists")));
        assertFalse(holds(new FileExists(), call("f", "isFile")));

        // FileUsed takes the method names that count as a use. getName matches both as a statement
        // and as an initialiser, while delete is not in the list.
        FileUsed used = new FileUsed(new ArrayList<>(List.of("getName")));
        assertTrue(holds(used, "{'_type': 'Expr', 'value': " + call("f", "getName") + "}"));
        assertTrue(holds(used, decl("n", call("f", "getName"))));
        assertFalse(holds(used, "{'_type': 'Expr', 'value': " + call("f", "delete") + "}"));
    }
}
