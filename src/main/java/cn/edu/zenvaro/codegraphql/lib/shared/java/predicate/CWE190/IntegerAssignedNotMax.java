/*
 * Matches an ExprInst whose wrapped value is an AssignInst. The assignment's operands are not
 * inspected, so any assignment node qualifies.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.CWE190;

import cn.edu.zenvaro.codegraphql.core.ast.node.AssignInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.ExprInst;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class IntegerAssignedNotMax implements IAstPredicate {

    @Override
    public boolean test(Vertex ctx, AstNode node) {
        // Any node other than an ExprInst falls through to the final false.
        if (node instanceof ExprInst inst)
        {
            if (inst.getValue() instanceof AssignInst)
            {
                return true;
            }
        }
        return false;
    }
}
