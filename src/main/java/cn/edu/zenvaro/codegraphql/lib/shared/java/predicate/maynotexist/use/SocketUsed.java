/*
 * Reports whether an expression or declaration statement holds, as its whole value, a call through
 * an attribute whose name is one of the configured keywords. The check runs down a fixed chain:
 * statement kind, then a non-null value that is a FunctionCall, then a non-null Attribute callee,
 * then membership in the list. The first mismatch returns false.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Attribute;
import cn.edu.zenvaro.codegraphql.core.ast.node.DeclStmt;
import cn.edu.zenvaro.codegraphql.core.ast.node.ExprInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class SocketUsed implements IAstPredicate {
    /**
     * An empty list makes test false for every node; duplicate entries change nothing.
     */
    ArrayList<String> keywordList;
    public SocketUsed(ArrayList<String> keywordList) {
        this.keywordList=keywordList;
    }

    @Override
    public boolean test(Vertex vertex, AstNode node) {
        if (node instanceof ExprInst statement) {
            AstNode astNode = statement.getValue();
            // A statement without a value, such as a bare declaration, cannot match.
            if (astNode == null) {
                return false;
            }
            if (astNode instanceof FunctionCall functionCall) {
                AstNode ast = functionCall.getFunction();
                if (ast == null) {
                    return false;
                }
                // Only the outermost attribute name is compared, taken from the callee itself
                // rather than from anything the attribute is applied to.
                if (ast instanceof Attribute attribute) {
                    return keywordList.contains(attribute.getAttribute());
                }
                return false;
            }
            return false;
        }else if (node instanceof DeclStmt statement) {
            AstNode astNode = statement.getValue();
            if (astNode == null) {
                return false;
            }
            if (astNode instanceof FunctionCall functionCall) {
                AstNode ast = functionCall.getFunction();
                if (ast == null) {
                    return false;
                }
                if (ast instanceof Attribute attribute) {
                    return keywordList.contains(attribute.getAttribute());
                }
                return false;
            }
            return false;
        }
        return false;
    }
}
