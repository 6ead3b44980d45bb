/*
 * Checks whether a node is an ExprInst or DeclStmt holding a call on an Attribute with a name from
 * keywordList. Each level is null-checked and type-checked before its cast, and the final answer
 * is simply ArrayList.contains on the attribute name.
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

public class ListUsed implements IAstPredicate {
    /**
     * Held by reference from the constructor. An empty list rejects every node, and a null list
     * throws NullPointerException at the lookup.
     */
    ArrayList<String> keywordList;
    public ListUsed(ArrayList<String> keywordList){
        this.keywordList=keywordList;
    }
    @Override
    public boolean test(Vertex vertex, AstNode astNode) {
        if(astNode instanceof ExprInst){
            AstNode l= ((ExprInst) astNode).getValue();
            if(l==null)
                return false;
            if(l instanceof FunctionCall){
                l=((FunctionCall) l).getFunction();
                // A callee that is not an Attribute, whatever its type, makes the result false.
                if(l==null)
                    return false;
                if(l instanceof Attribute){
                    return keywordList.contains(((Attribute) l).getAttribute());
                }else return false;
            }else return false;
        }else if(astNode instanceof DeclStmt){
            // Declarations are judged by their getValue exactly like expression statements.
            AstNode l=((DeclStmt) astNode).getValue();
            if(l==null)
                return false;
            if(l instanceof FunctionCall){
                l=((FunctionCall)l).getFunction();
                if(l==null)
                    return false;
                if(l instanceof Attribute){
                    return keywordList.contains(((Attribute) l).getAttribute());
                }else return false;
            }else return false;
        }else return false;
    }
}
