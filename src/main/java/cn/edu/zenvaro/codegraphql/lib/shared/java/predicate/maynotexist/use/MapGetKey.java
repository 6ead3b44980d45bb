/*
 * Matches an expression statement or declaration whose value calls a function through an Attribute
 * listed in keywordList. Both kinds are unwrapped in the same order, value to FunctionCall to
 * callee Attribute to its name, and the result is whether keywordList contains that name. Every
 * other shape gives false.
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

public class MapGetKey implements IAstPredicate {
    ArrayList<String> keywordList;
    /**
     * No copy is made; the caller's list stays shared with this predicate.
     */
    public MapGetKey(ArrayList<String> keywordList){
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
                if(l==null)
                    return false;
                // Example: with keywordList [k], an Attribute named k returns true, while a
                // FunctionCall whose callee has another node type returns false.
                if(l instanceof Attribute){
                    return keywordList.contains(((Attribute) l).getAttribute());
                }else return false;
            }else return false;
        }else if(astNode instanceof DeclStmt){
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
