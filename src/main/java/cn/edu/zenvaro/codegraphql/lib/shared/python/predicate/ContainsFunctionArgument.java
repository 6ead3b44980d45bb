/*
 * Tests whether an AST node contains a call to a function named by a bare variable, where one of
 * that call's arguments refers to a given variable name. test collects the FunctionCall nodes
 * beneath the node and keeps only those whose callee is a Variable named funcName. For each of
 * those, the deep flag chooses how the arguments are searched, and the first match returns true.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.python.predicate;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.core.ast.node.Variable;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import java.util.List;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class ContainsFunctionArgument implements IAstPredicate {
    private final String funcName;
    private final String argName;
    /**
     * When true, any Variable named argName among the call's flattened children counts, even one
     * nested in an expression; when false, only direct arguments that are themselves Variables
     * count.
     */
    private final boolean deep;

    public ContainsFunctionArgument(String funcName, String argName, boolean deep) {
        this.funcName = funcName;
        this.argName = argName;
        this.deep = deep;
    }

    @Override
    public boolean test(Vertex vertex, AstNode astNode) {
        List<AstNode> calls = astNode.getFlattenedChildren(ast -> ast instanceof FunctionCall);
        if (calls.isEmpty()) {
            return false;
        }
        for (AstNode it : calls) {
            FunctionCall call = (FunctionCall) it;
            // A call through an attribute or other expression, such as obj.f(x), is skipped
            // because its callee is not a bare Variable.
            if (call.getFunction() instanceof Variable
                    && ((Variable) call.getFunction()).getName().equals(funcName)) {
                if (deep) {
                    List<AstNode> variables = call.getFlattenedChildren(
                            ast -> ast instanceof Variable && ((Variable) ast).getName().equals(argName)
                    );
                    if (!variables.isEmpty()) {
                        return true;
                    }
                } else {
                    // Shallow mode: for f(a, b + x) with argName x, argument 1 is an expression
                    // rather than a Variable, so it fails here, while deep mode would find x.
                    for (int i = 0, argumentCount = call.argumentCount(); i < argumentCount; i++) {
                        if (call.argumentAt(i) instanceof Variable
                                && ((Variable) call.argumentAt(i)).getName().equals(argName)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
