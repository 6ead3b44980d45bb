/*
 * Keeps one remote traversal source for the code graph per JVM. The first getInstance call builds
 * the driver cluster and the connection, and every later call returns the same object. Queries
 * start from get() for the whole source or from getTraversal() for vertices. The host and port are
 * read only in the constructor, so gremlin.host and gremlin.port must be set before the first
 * getInstance call; changing them afterwards has no effect.
 */
package cn.edu.zenvaro.codegraphql.core;

import org.apache.tinkerpop.gremlin.driver.Cluster;
import org.apache.tinkerpop.gremlin.driver.remote.DriverRemoteConnection;
import org.apache.tinkerpop.gremlin.process.traversal.AnonymousTraversalSource;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversalSource;
import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * The one connection to the Gremlin Server that holds the code graph, bound to its traversal
 * source "g". Host and port come from the system properties gremlin.host and gremlin.port. The
 * driver's threads are not daemons, so a program using it ends with System.exit.
 */
public class GremlinInstance {
    private static GremlinInstance instance = null;
    private final GraphTraversalSource g;

    private GremlinInstance() {
        Cluster cluster = Cluster.build(System.getProperty("gremlin.host", "localhost"))
                .port(Integer.getInteger("gremlin.port", 8182))
                .create();
        g = AnonymousTraversalSource.traversal().withRemote(DriverRemoteConnection.using(cluster, "g"));
    }

    /**
     * Synchronized so that two threads making the first call cannot each build a cluster and
     * overwrite instance.
     */
    public static synchronized GremlinInstance getInstance() {
        if (instance == null) {
            instance = new GremlinInstance();
        }
        return instance;
    }

    public GraphTraversalSource get() {
        return g;
    }

    /**
     * A new g.V() on every call, so callers may consume and change what they get.
     */
    public GraphTraversal<Vertex, Vertex> getTraversal() {
        return g.V();
    }
}
