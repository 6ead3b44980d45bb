/*
 * Matches nodes containing a method call on a variable receiver. It gathers the FunctionCall nodes
 * found below the node, plus the node itself when it is a call. It returns true when a call's
 * function is an Attribute whose value is, or contains, a Variable.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Attribute;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.core.ast.node.Value;
import cn.edu.zenvaro.codegraphql.core.ast.node.Variable;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import java.util.ArrayList;
import java.util.List;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class ValueIsInvoked implements IAstPredicate {
    @Override
    public boolean test(Vertex vertex, AstNode node) {
        ArrayList<AstNode> functionCalls = new ArrayList<>(
                node.getFlattenedChildren(ast -> ast instanceof FunctionCall));
        if (node instanceof FunctionCall) {
            // Adding the node itself means a node that is a call is checked as well as the calls
            // nested in it.
            functionCalls.add(node);
        }
        if (functionCalls.isEmpty()) {
            return false;
        } else {
            ArrayList<AstNode> nameList = new ArrayList<>();
            for (AstNode it : functionCalls) {
                FunctionCall functionCall = (FunctionCall) it;
                // The cast throws ClassCastException if a call's function is not a Value.
                Value function = (Value) functionCall.getFunction();
                if (function instanceof Attribute attribute) {
                    AstNode value = attribute.getValue();
                    // For example, a call whose function is an Attribute with a Variable value
                    // adds that Variable, while a call whose function is not an Attribute adds
                    // nothing.
                    List<AstNode> names = value.getFlattenedChildren(ast -> ast instanceof Variable);
                    nameList.addAll(names);
                    // The node itself is added separately here, so a plain Variable receiver
                    // counts alongside any Variables found below it.
                    if (value instanceof Variable){
                        nameList.add(value);
                    }
                }
            }
            // When no call has an Attribute receiver holding a Variable, the list stays empty and
            // gives false.
            if (nameList.isEmpty()){
                return false;
            }
            return true;
        }
    }
}
