/*
 * Tests whether an ExprInst or DeclStmt node holds a call whose callee is an Attribute named in
 * keywordList. Both node kinds follow the same chain: getValue, then FunctionCall.getFunction,
 * then Attribute.getAttribute looked up in the list. Any break in that chain gives false.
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

public class BufferedReaderUsed implements IAstPredicate {
    /**
     * Matched by ArrayList.contains, so a name must be an equal string; an empty list makes every
     * test false.
     */
    ArrayList<String> keywordList;
    /**
     * Stores the given reference without copying, so later edits to the caller's list change what
     * matches.
     */
    public BufferedReaderUsed(ArrayList<String> keywordList){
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
                if(l instanceof Attribute){
                    // With keywordList [a, b], an Attribute named b returns true and one named c
                    // returns false.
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
