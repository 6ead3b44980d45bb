/*
 * Reports a node as containing addition or multiplication by scanning its flattened children for a
 * BinaryOperator whose operator text is exactly "+" or "*".
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.CWE190;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.BinaryOperator;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class IntegerPlused implements IAstPredicate {

    @Override
    public boolean test(Vertex ctx, AstNode node) {
        System.out.println(node.getClass());
        // Stops at the first matching operator. An empty child list, or one holding only other
        // operators such as "-", leaves the loop and returns false.
        for (AstNode n : node.getFlattenedChildren())
        {
            System.out.println(n.getClass());

            if (n instanceof BinaryOperator binaryOperator)
            {
                System.out.println(777);
                if ( binaryOperator.getOperator().equals("+") || binaryOperator.getOperator().equals("*"))
                {
                    System.out.println(888);
                    return true;
                }
            }
        }
        return false;
    }
}
