/*
 * Acts as a predicate over AST nodes that holds for an expression or declaration statement whose
 * value is a call whose function is an Attribute with a listed name. Each level is null-checked
 * and type-checked before the next is read, so a malformed or partial node yields false instead of
 * throwing. The one exception is a null keyword list.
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

public class URLConnectionUsed implements IAstPredicate {
    /**
     * Supplied by the caller and consulted on every test call.
     */
    ArrayList<String> keywordList;

    public URLConnectionUsed(ArrayList<String> keywordList) {
        this.keywordList=keywordList;
    }

    @Override
    public boolean test(Vertex vertex, AstNode node) {
        if (node instanceof ExprInst statement) {
            AstNode astNode = statement.getValue();
            if (astNode == null) {
                return false;
            }
            // With the list ["connect"], a statement whose value is a call with Attribute callee
            // "connect" passes this check and the one below, returning true.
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
        }else if (node instanceof DeclStmt statement) {
            // Declaration values go through the same call and attribute checks.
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
        // No other node type can match.
        return false;
    }
}
