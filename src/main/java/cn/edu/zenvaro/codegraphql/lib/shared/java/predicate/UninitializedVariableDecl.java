/*
 * Matches declarations that leave a variable without a real value: a DeclStmt with no value, or
 * one whose value is a Literal flagged as null.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.DeclStmt;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class UninitializedVariableDecl implements IAstPredicate {

    @Override
    public boolean test(Vertex vertex, AstNode node) {
        if (node instanceof DeclStmt declStmt) {
            AstNode value = declStmt.getValue();
            if (value == null) {
                return true;
            } else if (value instanceof Literal literal) {
                return literal.getIsNull();
            }
        }
        return false;
    }
}
