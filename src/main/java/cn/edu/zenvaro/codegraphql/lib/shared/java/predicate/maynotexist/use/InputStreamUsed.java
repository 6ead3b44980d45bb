/*
 * Identifies a statement or declaration whose value is a function call made through an Attribute
 * named in keywordList. ExprInst and DeclStmt go through the same three checks: the value is
 * present and is a FunctionCall, the callee is present and is an Attribute, and the name is
 * contained in the list. Any failed check returns false.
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

public class InputStreamUsed implements IAstPredicate {
    /**
     * An empty list makes test always return false.
     */
    ArrayList<String> keywordList;
    /**
     * The list reference is stored directly; a null one is not rejected here and surfaces as a
     * NullPointerException inside test.
     */
    public InputStreamUsed(ArrayList<String> keywordList){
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
                    // contains uses equals, so name matching is exact and case-sensitive.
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
