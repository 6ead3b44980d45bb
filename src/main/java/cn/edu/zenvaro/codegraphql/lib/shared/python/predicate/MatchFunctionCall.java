/*
 * Base for predicates that accept an AST node when any FunctionCall found beneath it passes the
 * subclass's match rule. test stops at the first matching call and returns false when there are
 * none.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.python.predicate;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import java.util.List;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public abstract class MatchFunctionCall implements IAstPredicate {

    @Override
    public boolean test(Vertex vertex, AstNode astNode) {
        List<AstNode> calls = astNode.getFlattenedChildren(ast -> ast instanceof FunctionCall);
        for (AstNode it : calls) {
            if (match((FunctionCall) it)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called for each collected call in list order until one returns true.
     */
    public abstract boolean match(FunctionCall functionCall);
}
