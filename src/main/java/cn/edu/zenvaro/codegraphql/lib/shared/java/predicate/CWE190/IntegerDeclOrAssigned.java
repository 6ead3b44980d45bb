/*
 * Judges the value being stored by either a DeclStmt or an ExprInst that wraps an AssignInst. Both
 * branches use the same rule: a null value gives false, a non-literal value gives true, and a
 * literal value is screened against Integer.MAX_VALUE before the branch ends.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.CWE190;

import cn.edu.zenvaro.codegraphql.core.ast.node.AssignInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.DeclStmt;
import cn.edu.zenvaro.codegraphql.core.ast.node.ExprInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class IntegerDeclOrAssigned implements IAstPredicate {

    @Override
    public boolean test(Vertex ctx, AstNode node) {
        if (node instanceof DeclStmt stmt)
        {
            AstNode value = stmt.getValue();
            if (value instanceof Literal literal)
            {
                // The || short-circuits, so parseInt only runs on literals that isInteger accepts;
                // a non-integer literal returns false without being parsed.
                if ( !literal.isInteger() || Integer.parseInt(literal.getValue()) != Integer.MAX_VALUE)
                {
                    return false;
                }
            }
            else if (value != null)
            {
                return true;
            }
            return false;
        }
        // Reached only when node is not a DeclStmt. Here the assignment's right-hand value is
        // judged instead of a declaration's initialiser.
        if (node instanceof ExprInst inst)
        {
            if ( inst.getValue() instanceof AssignInst assignInst)
            {
                AstNode value = assignInst.getValue();
                if (value instanceof Literal literal)
                {
                    // Same literal screen as the declaration branch, applied to the assigned
                    // value.
                    if ( !literal.isInteger() || Integer.parseInt(literal.getValue()) != Integer.MAX_VALUE)
                    {
                        return false;
                    }
                }
                else if (value != null)
                {
                    System.out.println(value.toString());
                    System.out.println(666);
                    return true;
                }
                return false;
            }
        }
        return false;
    }
}
