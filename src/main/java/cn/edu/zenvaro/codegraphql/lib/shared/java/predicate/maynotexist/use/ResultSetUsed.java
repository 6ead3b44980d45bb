/*
 * Decides whether a statement's value is a call through an attribute access whose name appears in
 * a given list. test accepts only ExprInst or DeclStmt nodes. It requires the node's value to be a
 * FunctionCall and that call's function to be an Attribute, then looks the attribute name up in
 * the list. Every other shape gives false.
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

public class ResultSetUsed implements IAstPredicate {
    /**
     * Matched with ArrayList.contains, so names must be equal exactly, case included; the caller's
     * list is held by reference, not copied.
     */
    ArrayList<String> keywordList;
    public ResultSetUsed(ArrayList<String> keywordList) {
        this.keywordList=keywordList;
    }

    @Override
    public boolean test(Vertex vertex, AstNode node) {
        if (node instanceof ExprInst statement) {
            AstNode astNode = statement.getValue();
            // Only the statement's direct value is inspected; a call nested deeper, such as inside
            // an argument, is not searched.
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
