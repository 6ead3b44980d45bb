/*
 * Test helper that runs Gremlin Servers inside the test JVM and drives query programs against
 * them. port starts at most one server per graph file and caches its port. connect fixes this
 * JVM's gremlin.port so that GremlinInstance reaches that server. run launches a program's main in
 * a separate JVM pointed at the server and captures its combined output. The assert helpers and
 * printed check that output. Every server start goes through the synchronized port method, which
 * also keeps the shared graph property from being set by two callers at once.
 */
package cn.edu.zenvaro;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.tinkerpop.gremlin.server.GremlinServer;
import org.apache.tinkerpop.gremlin.server.Settings;

/**
 * Starts the stand-in graph database from the stubs/ files in the test JVM, one server on a free
 * port for each GraphML file, and runs query programs against it in child JVMs as a user would.
 */
public final class StandInServer {
    /**
     * Maps a graph file path to the port of its running server. It is only touched inside the
     * synchronized port method.
     */
    private static final Map<String, Integer> ports = new HashMap<>();

    private StandInServer() {
    }

    /**
     * The port of the server holding the graph, started on first use.
     */
    public static synchronized int port(String graph) throws Exception {
        Integer port = ports.get(graph);
        if (port == null) {
            Settings settings = Settings.read("stubs/gremlin-server.yaml");
            // Binding port 0 lets the operating system pick a free port; closing the socket
            // releases that port for the server to bind.
            try (ServerSocket free = new ServerSocket(0)) {
                settings.port = free.getLocalPort();
            }
            // the init script reads the graph at start
            System.setProperty("graph", graph);
            // join waits for start to complete, so the port is listening before it is cached and
            // returned.
            new GremlinServer(settings).start().join();
            port = settings.port;
            ports.put(graph, port);
        }
        return port;
    }

    /**
     * Points this JVM's GremlinInstance at the server holding the graph; the first call decides.
     */
    public static synchronized void connect(String graph) throws Exception {
        String port = String.valueOf(port(graph));
        // When gremlin.port is unset, the default is port itself and the check passes. A port
        // already set for another graph's server throws, because GremlinInstance reads the
        // property only once.
        if (!port.equals(System.getProperty("gremlin.port", port))) {
            throw new IllegalStateException("This JVM is connected to another graph");
        }
        System.setProperty("gremlin.port", port);
    }

    /**
     * Runs the program's main in a child JVM against the server holding the graph, and returns
     * what it printed.
     */
    public static String run(String graph, Class<?> program) throws Exception {
        File output = File.createTempFile("query", ".out");
        output.deleteOnExit();
        // The child uses the same java binary and class path and gets the server port on its
        // command line, so its GremlinInstance connects to the server for this graph.
        Process process = new ProcessBuilder(
                System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"),
                "-Dgremlin.port=" + port(graph),
                program.getName())
                .redirectErrorStream(true)
                .redirectOutput(output)
                .start();
        // A program still running after two minutes is killed, and whatever it wrote so far is
        // still returned.
        if (!process.waitFor(2, TimeUnit.MINUTES)) {
            process.destroyForcibly();
        }
        return Files.readString(output.toPath());
    }

    /**
     * The output reports a flow from the statement at line source to the one at line sink.
     */
    public static void assertFlow(String output, int source, int sink) {
        assertTrue(output.matches(flow(source, sink)), "no flow " + source + " -> " + sink + " in:\n" + output);
    }

    /**
     * The output reports no flow from the statement at line source to the one at line sink.
     */
    public static void assertNoFlow(String output, int source, int sink) {
        assertFalse(output.matches(flow(source, sink)), "flow " + source + " -> " + sink + " in:\n" + output);
    }

    private static String flow(int source, int sink) {
        return "(?s).*Source: line " + source + ": [^\n]*\n +Sink: line " + sink + ": .*";
    }

    /**
     * The output names none of the lines.
     */
    public static void assertAbsent(String output, int... lines) {
        for (int line : lines) {
            assertFalse(output.contains("line " + line + ":"), "line " + line + " reported in:\n" + output);
        }
    }

    /**
     * What the action prints to standard output.
     */
    public static String printed(Runnable action) {
        PrintStream standard = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches the buffer before toString reads it.
        System.setOut(new PrintStream(buffer, true));
        try {
            action.run();
        } finally {
            // The finally restores System.out even when the action throws, so later output still
            // reaches the console.
            System.setOut(standard);
        }
        return buffer.toString();
    }
}
