/*
 * Decides whether a DeclStmt introduces a ResultSet. Unlike the constructor-based checks, the
 * value's kind is never examined; any non-null value qualifies when the target Variable is named
 * ResultSet.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.DeclStmt;
import cn.edu.zenvaro.codegraphql.core.ast.node.Variable;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class ResultSetCreated implements IAstPredicate {
    @Override
    public boolean test(Vertex ctx, AstNode node) {
        if (node instanceof DeclStmt stmt)
        {
            AstNode value = stmt.getValue();
            // The value only needs to be present; a bare declaration gives false.
            if (value == null) return false;
            AstNode target = stmt.getTarget();
            // A target that is not a Variable gives false.
            if (target instanceof Variable var)
            {
                return var.getName().equals("ResultSet");
            }
            return false;
        }
        return false;
    }
}
