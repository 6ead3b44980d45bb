/*
 * Matches statements that set a variable to null or to nothing: a DeclStmt, or an ExprInst
 * wrapping an AssignInst, whose value is missing or is a null Literal.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate;

import cn.edu.zenvaro.codegraphql.core.ast.node.AssignInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.DeclStmt;
import cn.edu.zenvaro.codegraphql.core.ast.node.ExprInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class ValueIsNull implements IAstPredicate {
    @Override
    public boolean test(Vertex vertex, AstNode node) {
        if (node instanceof DeclStmt declStmt) {
            AstNode value = declStmt.getValue();
            // A declaration with no initializer counts as null.
            if (value == null) {
                return true;
            }
            return value instanceof Literal literal && literal.getIsNull();
        } else if (node instanceof ExprInst exprInst) {
            // Expression statements other than assignments, such as bare calls, fall through to
            // false.
            if (exprInst.getValue() instanceof AssignInst assignInst) {
                AstNode value = assignInst.getValue();
                if (value == null) {
                    return true;
                }
                return value instanceof Literal literal && literal.getIsNull();
            }
        }
        return false;
    }
}
