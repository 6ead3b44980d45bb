/*
 * Acts as an AST predicate that is true only when an expression or declaration statement's value
 * is a call whose callee is an Attribute named in a supplied list. The constructor's list alone
 * sets which names count, and a single contains lookup settles each node that reaches the end of
 * the chain.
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

public class ScannerUsed implements IAstPredicate {
    /**
     * Kept by reference, so entries the caller adds or removes later change what test matches.
     */
    ArrayList<String> keywordList;
    public ScannerUsed(ArrayList<String> keywordList) {
        this.keywordList=keywordList;
    }

    //判断ExprInst或DeclStmt节点中是否含FunctionCall，如果含FunctionCall，则判断FunctionCall中的Function属性是否为Attribute节点，如果是，则判断Attribute即方法名是否在keywordList中
    @Override
    public boolean test(Vertex vertex, AstNode node) {
        if (node instanceof ExprInst statement) {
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
                    // Equality is exact. With the list ["read"], a call whose Attribute name is
                    // "read" returns true, while "Read" or a plain variable callee returns false.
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
        // Anything else, including a null node, falls through here, since instanceof is false for
        // null.
        return false;
    }
}
