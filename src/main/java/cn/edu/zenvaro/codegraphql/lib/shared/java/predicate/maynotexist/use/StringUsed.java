/*
 * Matches expression or declaration statements whose value is a call through an Attribute whose
 * name is in the keyword list. test peels the node layer by layer: the statement's value, then the
 * call's function, then the attribute's name. It returns the list lookup's answer only when every
 * layer has the expected type and is non-null.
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

public class StringUsed implements IAstPredicate {

    /**
     * Compared by equals, so the names must match exactly, case included; held by reference from
     * the constructor.
     */
    ArrayList<String> keywordList;
    public StringUsed (ArrayList<String> keywordList) {
        this.keywordList=keywordList;
    }

    //Attribute属性是否存在于keywordList中
    @Override
    public boolean test(Vertex vertex, AstNode node) {
        if (node instanceof ExprInst statement) {
            AstNode astNode = statement.getValue();
            if (astNode == null) {
                return false;
            }
            // A value that is not itself a FunctionCall is rejected, even if a call appears
            // somewhere inside it.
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
            // Handled the same way as the ExprInst branch; only these two statement kinds are
            // examined.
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
        // Every other node type, and a null node, is not a match.
        return false;
    }
}
