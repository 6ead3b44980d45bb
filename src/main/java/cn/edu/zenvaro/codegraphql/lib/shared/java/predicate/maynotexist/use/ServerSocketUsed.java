/*
 * Tests whether a statement node is an expression or declaration whose direct value is a call made
 * through an attribute access with a listed name. Each type check narrows the node in turn:
 * statement, then FunctionCall, then Attribute. A null value or function at any step, or an
 * unexpected type, ends in false.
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

public class ServerSocketUsed  implements IAstPredicate {
    /**
     * The accepted attribute names; a null list makes test throw once a node reaches the contains
     * lookup.
     */
    ArrayList<String> keywordList;

    public ServerSocketUsed(ArrayList<String> keywordList) {
        this.keywordList=keywordList;
    }

    @Override
    public boolean test(Vertex vertex, AstNode node) {
        if (node instanceof ExprInst statement) {
            AstNode astNode = statement.getValue();
            if (astNode == null) {
                return false;
            }
            // A value of any other kind, such as a literal or variable, is not a call and gives
            // false.
            if (astNode instanceof FunctionCall functionCall) {
                AstNode ast = functionCall.getFunction();
                if (ast == null) {
                    return false;
                }
                // The callee must be an Attribute. A call on a bare name has a different node type
                // and never matches, even if that name is in the list.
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
