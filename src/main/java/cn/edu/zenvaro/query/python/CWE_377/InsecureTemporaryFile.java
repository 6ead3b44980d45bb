/*
 * Finds vertices whose AST contains a call to mktemp, tmpnam or tempnam, either bare or qualified
 * by the tempfile or os module, and prints each with the call it made. Any vertex containing a
 * function call is a candidate. ContainTempFile filters those through TempFilePredicate, which
 * appends a Result to a list as a side effect whenever it accepts a vertex. InsecureCall then
 * reads that list through getResult, so it only sees what the filter recorded while the traversal
 * was consumed.
 */
package cn.edu.zenvaro.query.python.CWE_377;

import cn.edu.zenvaro.codegraphql.core.QueryEngine;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.core.query.IQuery;
import cn.edu.zenvaro.codegraphql.core.query.IQueryHandler;
import cn.edu.zenvaro.codegraphql.core.utils.VertexHelper;
import cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.impl.FilterVertexConsumer;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;
import cn.edu.zenvaro.codegraphql.lib.shared.python.PythonQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.python.predicate.ContainsFunctionCall;

import java.util.ArrayList;
import java.util.List;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;

public class InsecureTemporaryFile extends PythonQuery {
    public static void main(String[] args) {
        GenericQuery query = new GenericQuery("InsecureTemporaryFile");
        query.from(new ContainsFunctionCall()).where(new ContainTempFile()).select(new InsecureCall());
    }

    /**
     * Results are gathered only while accept drives the filter, so getResult is empty until the
     * traversal has been consumed.
     */
    private static class ContainTempFile implements IQuery {
        private final ArrayList<Result> results = new ArrayList<>();

        @Override
        public void accept(GraphTraversal<Vertex, Vertex> traversal) {
            new FilterVertexConsumer(new TempFilePredicate()).accept(traversal);
        }

        @Override
        public Object getResult() {
            return results;
        }

        /**
         * It is an inner class rather than static because it appends to the enclosing query's
         * results list.
         */
        private class TempFilePredicate implements IAstPredicate {
            @Override
            public boolean test(Vertex vertex, AstNode node) {
                // The list is rebuilt on each call. Only the first predicate that matches is
                // recorded, so the module-qualified forms listed first win whenever a bare-name
                // predicate would also match.
                List<ContainsFunctionCall> predicates = List.of(
                        new ContainsFunctionCall("tempfile", "mktemp"),
                        new ContainsFunctionCall("os", "tmpnam"),
                        new ContainsFunctionCall("os", "tempnam"),
                        new ContainsFunctionCall("mktemp"),
                        new ContainsFunctionCall("tmpnam"),
                        new ContainsFunctionCall("tempnam")
                );

                for (ContainsFunctionCall predicate : predicates) {
                    if (predicate.test(vertex, node)) {
                        // A vertex yields at most one Result even if it holds several of these
                        // calls, because the loop returns at the first hit.
                        results.add(new Result(vertex, predicate.getAttributes()));
                        return true;
                    }
                }

                return false;
            }
        }

        public record Result(Vertex vertex, List<String> mod) {
        }
    }

    private static class InsecureCall implements IQueryHandler {
        @Override
        public void handle(IQuery query) {
            VertexHelper helper = QueryEngine.getVertexHelper();
            // The unchecked cast holds only when the query is a ContainTempFile, whose getResult
            // returns its ArrayList of Result.
            List<ContainTempFile.Result> result = (List<ContainTempFile.Result>) query.getResult();
            for (ContainTempFile.Result item : result) {
                System.out.println(helper.getBriefDescription(item.vertex));
                System.out.print("\tInsecure call: ");
                // The recorded attributes are joined with dots, so a mod of [os, tmpnam] prints
                // os.tmpnam.
                System.out.println(String.join(".", item.mod));
            }
        }
    }
}
