/*
 * Builds and runs one vertex query over a Gremlin traversal, a small builder with two kinds of
 * conditions. Each from() call adds predicates to a growing list, while each where() call replaces
 * the single stored where query. select() and checkEmpty() narrow the traversal with the from
 * predicates and then the where query, then collect the remaining vertices. select() passes the
 * result to a handler and always exits the JVM, with 1 on failure and 0 otherwise. Both methods
 * append steps to the same traversal and overwrite whereQuery, so one instance supports one run.
 */
package cn.edu.zenvaro.codegraphql.core.query;

import cn.edu.zenvaro.codegraphql.core.GremlinInstance;
import cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.impl.FilterVertexConsumer;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IVertexPredicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;

public class GenericQuery {
    private final String name;
    /**
     * The traversal is changed in place: every filter applied by select() or checkEmpty() adds
     * steps to this object.
     */
    private final GraphTraversal<Vertex, Vertex> traversal;
    private final ArrayList<IVertexPredicate> fromPredicates = new ArrayList<>();
    /**
     * Null until a where() call sets it. If it is still null at run time, the from predicates
     * themselves become the where query.
     */
    private IQuery whereQuery;

    public GenericQuery(String name) {
        // Uses the traversal that GremlinInstance supplies.
        this(name, GremlinInstance.getInstance().getTraversal());
    }

    public GenericQuery(String name, GraphTraversal<Vertex, Vertex> traversal) {
        this.name = name;
        this.traversal = traversal;
    }

    // additive "from"
    public GenericQuery from(IVertexPredicate predicate) {
        fromPredicates.add(predicate);
        return this;
    }

    // additive "from", several predicates at once
    public GenericQuery from(IVertexPredicate... predicates) {
        Collections.addAll(fromPredicates, predicates);
        return this;
    }

    // reset
    public GenericQuery where(IQuery query) {
        this.whereQuery = query;
        return this;
    }

    // reset
    public GenericQuery where(IVertexPredicate predicate) {
        this.whereQuery = new WhereQuery(predicate);
        return this;
    }

    // reset
    public GenericQuery where(IVertexPredicate... predicates) {
        // With no predicates the list is empty, so accept() only collects whatever the traversal
        // already yields.
        this.whereQuery = new WhereQuery(Arrays.stream(predicates).toList());
        return this;
    }

    public void select(IQueryHandler action) {
        System.out.println("\33[36mQuerying " + name + "...\033[0m");
        long startTime = System.currentTimeMillis();
        try {
            // Example: from(a).from(b, c) with no where() runs a, b and c once as the where query.
            // Adding where(d) filters by a, b and c first, then by d.
            if (whereQuery == null) {
                whereQuery = new WhereQuery(fromPredicates);
            } else {
                for (IVertexPredicate predicate : fromPredicates) {
                    new FilterVertexConsumer(predicate).accept(traversal);
                }
            }
            // Runs the where filters and stores the resulting vertex list. The handler below reads
            // that list through isEmpty() and getResult().
            whereQuery.accept(traversal);
            action.handle(whereQuery);
        } catch (Exception e) {
            System.out.println("\33[31mQuery failed with: " + e + "\033[0m");
            e.printStackTrace();
            // Any failure ends the process with status 1, so the timing line below is printed only
            // on success.
            System.exit(1);
        }
        long endTime = System.currentTimeMillis();
        System.out.println("\33[36mQuery finished after " + (endTime - startTime) + "ms\033[0m");
        // Exits even on success, so code after a select() call never runs.
        System.exit(0);
    }

    /**
     * Runs the same filtering steps as select() but returns whether no vertex matched, without
     * printing, timing or exiting unless an exception occurs.
     */
    public boolean checkEmpty() {

        try {
            if (whereQuery == null) {
                whereQuery = new WhereQuery(fromPredicates);
            } else {
                for (IVertexPredicate predicate : fromPredicates) {
                    new FilterVertexConsumer(predicate).accept(traversal);
                }
            }
            whereQuery.accept(traversal);
        } catch (Exception e) {
            System.out.println("\33[31mQuery failed with: " + e + "\033[0m");
            e.printStackTrace();
            System.exit(1);
        }
        return whereQuery.isEmpty();

    }

    // based on a list of where conditions
    private static class WhereQuery implements IQuery {
        private final List<IVertexPredicate> predicates = new ArrayList<>();
        /**
         * Null until accept() runs, so isEmpty() and getResult() require accept() first.
         */
        private List<Vertex> vertices;

        public WhereQuery(IVertexPredicate predicate) {
            predicates.add(predicate);
        }

        public WhereQuery(List<IVertexPredicate> predicates) {
            this.predicates.addAll(predicates);
        }

        @Override
        public void accept(GraphTraversal<Vertex, Vertex> traversal) {
            // Each predicate narrows the traversal in turn, so a vertex must pass all of them.
            predicates.forEach(
                    (predicate) -> {
                        new FilterVertexConsumer(predicate).accept(traversal);
                    }
            );
            // Collecting the list runs the traversal built so far, including any from filters
            // applied earlier.
            vertices = traversal.toList();
        }

        @Override
        public boolean isEmpty() {
            return vertices.isEmpty();
        }

        @Override
        public Object getResult() {
            return vertices;
        }
    }
}
