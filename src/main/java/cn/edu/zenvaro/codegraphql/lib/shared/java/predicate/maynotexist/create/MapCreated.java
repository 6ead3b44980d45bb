/*
 * Decides whether a DeclStmt introduces a map. A ClassInstanceCreation value matches on the names
 * Map or HashMap. Otherwise a non-null value needs the target Variable named Map. Non-declarations
 * give false.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.ClassInstanceCreation;
import cn.edu.zenvaro.codegraphql.core.ast.node.DeclStmt;
import cn.edu.zenvaro.codegraphql.core.ast.node.Variable;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class MapCreated implements IAstPredicate {
    @Override
    public boolean test(Vertex ctx, AstNode node) {
        if (node instanceof DeclStmt stmt)
        {
            AstNode value = stmt.getValue();
            if (value == null) return false;
            if (value instanceof ClassInstanceCreation cic)
            {
                // A constructor named HashMap returns true, while TreeMap returns false without
                // reaching the variable check.
                return cic.getClassName().equals("Map")
                        || cic.getClassName().equals("HashMap");
            }
            // Fallback for non-constructor values; only the exact name Map is accepted.
            AstNode target = stmt.getTarget();
            if (target instanceof Variable var)
            {
                return var.getName().equals("Map");
            }
            return false;
        }
        return false;
    }
}
