/*
 * Matches statements whose top-level value is a call: an ExprInst or DeclStmt whose value is a
 * FunctionCall with a non-null function. Calls nested deeper, for example in an argument or a
 * binary expression, are not examined.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.DeclStmt;
import cn.edu.zenvaro.codegraphql.core.ast.node.ExprInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class VariableInvoked implements IAstPredicate {
    @Override
    public boolean test(Vertex vertex, AstNode node) {
        if (node instanceof ExprInst exprInst) {
            AstNode value = exprInst.getValue();
            if(value == null){
                return false;
            }
            // An assignment statement holds an AssignInst here rather than a FunctionCall, so x =
            // foo() does not match in this branch.
            if (value instanceof  FunctionCall functionCall) {
                AstNode function = functionCall.getFunction();
                // A call with no function node is treated as not invoking anything.
                if(function == null){
                    return false;
                }else {
                    return true;
                }
            }
            return false;
        } else if (node instanceof DeclStmt declStmt) {
            // A declaration initialized directly by a call matches, for example T x = foo().
            AstNode value = declStmt.getValue();
            if(value == null){
                return false;
            }
            if (value instanceof FunctionCall functionCall) {
                AstNode function = functionCall.getFunction();
                if(function == null){
                    return false;
                }else {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
