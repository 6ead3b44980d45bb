/*
 * Tests ExprInst and DeclStmt nodes for a value that is a FunctionCall on an Attribute whose name
 * appears in keywordList. The two branches differ only in the cast that reads the value. Any null
 * along the chain, any other value or callee type, and any other node kind lead to false.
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

public class MapUsed implements IAstPredicate {
    /**
     * Set once by the constructor; test only reads it, through contains with equals.
     */
    ArrayList<String> keywordList;
    public MapUsed(ArrayList<String> keywordList){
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
                // keywordList [m, n] with callee name n yields true; name o yields false.
                if(l instanceof Attribute){
                    return keywordList.contains(((Attribute) l).getAttribute());
                }else return false;
            }else return false;
        }else if(astNode instanceof DeclStmt){
            // Same path as above, for a declaration's value.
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
