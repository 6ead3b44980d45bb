/*
 * Tests whether an AST node contains a call whose name chain, as produced by
 * PythonUtils.extractFunctionCall, equals a stored list of names. Each constructor that takes
 * names puts the function name last, so ContainsFunctionCall("os", "system") stores [os, system].
 * The no-argument constructor stores null, and test then reads the node's hasCall property instead
 * of searching.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.python.predicate;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;
import cn.edu.zenvaro.codegraphql.lib.shared.python.PythonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class ContainsFunctionCall implements IAstPredicate {
    /**
     * Null selects the hasCall shortcut in test; otherwise the list ends with the function name.
     */
    private final ArrayList<String> attributes;

    public ContainsFunctionCall() {
        attributes = null;
    }

    public ContainsFunctionCall(String functionName) {
        attributes = new ArrayList<>();
        attributes.add(functionName);
    }

    public ContainsFunctionCall(String attributeName, String functionName) {
        attributes = new ArrayList<>();
        attributes.add(attributeName);
        attributes.add(functionName);
    }

    public ContainsFunctionCall(List<String> attributes, String functionName) {
        // The caller's list is copied before the function name is appended, so that list is left
        // unchanged.
        this.attributes = new ArrayList<>(attributes);
        this.attributes.add(functionName);
    }

    @Override
    public boolean test(Vertex vertex, AstNode astNode) {
        if (attributes == null) {
            return astNode.getRawProperty("hasCall", false);
        }
        List<AstNode> calls = astNode.getFlattenedChildren(ast -> ast instanceof FunctionCall);
        if (calls.isEmpty()) {
            return false;
        }
        for (AstNode it : calls) {
            // List equality compares length and order, so the whole chain must match exactly; a
            // call matching only the last name fails.
            if (PythonUtils.extractFunctionCall((FunctionCall) it).equals(attributes)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the internal list itself rather than a copy, and null for the no-argument form.
     */
    public ArrayList<String> getAttributes() {
        return attributes;
    }
}
