/*
 * Runs queued queries in the order they were added, all against traversals from one
 * GremlinInstance singleton. Each query first receives a traversal through accept, and then its
 * handler is passed the query object to process. A vertex helper is held statically and shared by
 * every engine.
 */
package cn.edu.zenvaro.codegraphql.core;

import cn.edu.zenvaro.codegraphql.core.query.DefaultQueryHandler;
import cn.edu.zenvaro.codegraphql.core.query.IQuery;
import cn.edu.zenvaro.codegraphql.core.query.IQueryHandler;
import cn.edu.zenvaro.codegraphql.core.utils.VertexHelper;

import java.util.ArrayList;
import java.util.List;

public class QueryEngine {
    /**
     * Static, so ConfigureVertexHelper affects every engine; it stays null until configured or
     * first requested.
     */
    private static VertexHelper vertexHelper = null;
    private final List<QueryAction> actions = new ArrayList<>();
    private final GremlinInstance gremlinInstance = GremlinInstance.getInstance();

    /**
     * Configure the vertex helper shared by all query engines.
     * If this method is not called, default vertex helper will be used.
     *
     * @param instance vertex helper.
     */
    public static void ConfigureVertexHelper(VertexHelper instance) {
        vertexHelper = instance;
    }

    public static VertexHelper getVertexHelper() {
        // Lazy fallback: the first unconfigured call creates and keeps a plain VertexHelper, and a
        // later ConfigureVertexHelper call replaces it.
        if (vertexHelper == null) {
            vertexHelper = new VertexHelper();
        }
        return vertexHelper;
    }


    public QueryEngine addQuery(IQuery query) {
        return addQuery(query, null);
    }

    public QueryEngine addQuery(IQuery query, IQueryHandler handler) {
        if (query == null) {
            throw new IllegalArgumentException("Query cannot be null");
        }
        // A missing handler becomes DefaultQueryHandler, so every stored action has a non-null
        // handler.
        if (handler == null) {
            handler = new DefaultQueryHandler();
        }
        actions.add(new QueryAction(query, handler));
        return this;
    }

    public void run() {
        System.out.println("Queries to run:");
        for (var action : actions) {
            System.out.println("\t" + action.query.getClass().getSimpleName());
        }
        for (var action : actions) {
            System.out.println();
            System.out.println("\u001B[36m===== Running query: " + action.query.getClass().getSimpleName() + "\u001B[0m");
            try {
                // The handler runs only if accept completes without throwing.
                action.query.accept(gremlinInstance.getTraversal());
                action.handler.handle(action.query);
            } catch (Exception e) {
                System.out.println("Query failed with exception:\n\t" + e.getMessage());
                e.printStackTrace();
            }
            System.out.println("\u001B[36m===== End of query: " + action.query.getClass().getSimpleName() + "\u001B[0m");
        }
        System.out.println();
        System.out.println("All queries finished.");
    }

    private record QueryAction(IQuery query, IQueryHandler handler) {
    }
}
