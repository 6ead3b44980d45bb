/*
 * Decides whether a DeclStmt introduces a Socket. A ClassInstanceCreation value must name Socket
 * exactly. Any other non-null value needs the declared Variable to be named Socket. Other nodes
 * give false.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.ClassInstanceCreation;
import cn.edu.zenvaro.codegraphql.core.ast.node.DeclStmt;
import cn.edu.zenvaro.codegraphql.core.ast.node.Variable;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class SocketCreated implements IAstPredicate {
    @Override
    public boolean test(Vertex ctx, AstNode node) {
        if (node instanceof DeclStmt stmt)
        {
            AstNode value = stmt.getValue();
            // A bare declaration gives false before either name is compared.
            if (value == null) return false;
            if (value instanceof ClassInstanceCreation cic)
            {
                return cic.getClassName().equals("Socket");
            }
            // Only non-constructor values reach this point; for example, a value returned from a
            // method is accepted when the target Variable is named Socket.
            AstNode target = stmt.getTarget();
            if (target instanceof Variable var)
            {
                return var.getName().equals("Socket");
            }
            return false;
        }
        return false;
    }
}
