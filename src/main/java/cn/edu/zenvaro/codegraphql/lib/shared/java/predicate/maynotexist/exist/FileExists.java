/*
 * Matches a method call whose callee is an Attribute node named exists, such as file.exists().
 * Only the member name is compared, so the receiver may be any expression.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Attribute;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class FileExists implements IAstPredicate {
    @Override
    public boolean test(Vertex predicateVertex, AstNode predicateNode) {
        if (predicateNode instanceof FunctionCall functionCall) {
            AstNode function = functionCall.getFunction();
            // A call with no callee node cannot match.
            if (function == null) return false;
            if (function instanceof Attribute attribute) {
                return attribute.getAttribute().equals("exists");
            }
            // A callee that is not an Attribute, such as a bare function name, is rejected even if
            // it is called exists.
            return false;
        }
        return false;
    }
}
