/*
 * Decides whether a DeclStmt introduces an input stream. A ClassInstanceCreation value matches
 * only for class FileInputStream. Otherwise the target Variable must be named InputStream. The two
 * checks compare different strings.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.ClassInstanceCreation;
import cn.edu.zenvaro.codegraphql.core.ast.node.DeclStmt;
import cn.edu.zenvaro.codegraphql.core.ast.node.Variable;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class InputStreamCreated implements IAstPredicate {
    @Override
    public boolean test(Vertex ctx, AstNode node) {
        if (node instanceof DeclStmt stmt)
        {
            AstNode value = stmt.getValue();
            if (value == null) return false;
            if (value instanceof ClassInstanceCreation cic)
            {
                // A constructor call decides the result here. A different class, such as
                // BufferedReader, returns false without the variable check.
                return cic.getClassName().equals("FileInputStream");
            }
            // Fallback for non-constructor values with a non-null value; matches the name
            // InputStream, not FileInputStream.
            AstNode target = stmt.getTarget();
            if (target instanceof Variable var)
            {
                return var.getName().equals("InputStream");
            }
            return false;
        }
        return false;
    }
}
