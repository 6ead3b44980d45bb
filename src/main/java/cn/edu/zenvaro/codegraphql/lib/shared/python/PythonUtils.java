/*
 * Splits a call's callee into its dotted-name parts in source order, for example turning a.b.c
 * into [a, b, c].
 */
package cn.edu.zenvaro.codegraphql.lib.shared.python;

import cn.edu.zenvaro.codegraphql.core.ast.node.Attribute;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.core.ast.node.Value;
import cn.edu.zenvaro.codegraphql.core.ast.node.Variable;

import java.util.ArrayList;
import java.util.List;

public class PythonUtils {
    private PythonUtils() {
    }

    public static List<String> extractFunctionCall(FunctionCall fc) {
        List<String> names = new ArrayList<>();
        // The callee and each attribute's inner value are cast to Value, so a node of any other
        // type throws ClassCastException.
        Value value = (Value) fc.getFunction();
        // Walks from the outermost attribute inward, inserting each name at the front: a.b.c first
        // gives [c], then [b, c].
        while (value instanceof Attribute attribute) {
            names.add(0, attribute.getAttribute());
            value = (Value) attribute.getValue();
        }
        // A Variable at the base supplies the leading name, giving [a, b, c]; any other base, such
        // as a nested call, is left out of the list.
        if (value instanceof Variable var) {
            names.add(0, var.getName());
        }
        return names;
    }

}
