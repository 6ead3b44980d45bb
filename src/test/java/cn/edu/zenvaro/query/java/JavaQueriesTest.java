/*
 * Runs each Java query program against the sample graph through StandInServer.run and checks its
 * printed output. assertFlow and assertAbsent check by line numbers in the sample source, so these
 * numbers must change whenever the sample graph's lines move.
 */
package cn.edu.zenvaro.query.java;

import static cn.edu.zenvaro.StandInServer.assertAbsent;
import static cn.edu.zenvaro.StandInServer.assertFlow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.edu.zenvaro.StandInServer;
import cn.edu.zenvaro.query.java.CWE190.IntegerOverflow;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.api.Test;

/**
 * Each Java program run as a user runs it, against the sample Java graph in stubs/.
 */
class JavaQueriesTest {
    private static final String GRAPH = "stubs/java-graph.xml";

    /**
     * Every test goes through this helper, so all of them read the same graph file.
     */
    private static String run(Class<?> program) throws Exception {
        return StandInServer.run(GRAPH, program);
    }

    @Test
    void divideByZeroValue() throws Exception {
        String output = run(Divide0_1.class);
        // Each pair is a source line and its sink line: a zero at 100 reaches the division at 101.
        assertFlow(output, 100, 101);
        assertFlow(output, 103, 104);
        assertAbsent(output, 106, 107);
    }

    @Test
    void divideByVariableHoldingZero() throws Exception {
        String output = run(Divide0_2.class);
        assertFlow(output, 109, 110);
        assertFlow(output, 112, 113);
        assertAbsent(output, 115, 116, 117);
    }

    @Test
    void nullPointer() throws Exception {
        String output = run(NullPointer.class);
        // These queries print single Source/Sink lines rather than flows, so the exact statement
        // text is checked.
        assertTrue(output.contains("Source/Sink: line 119: String s = null;"), output);
        assertTrue(output.contains("Source/Sink: line 122: conn = null;"), output);
        assertAbsent(output, 125);
    }

    @Test
    void nullPointerWithoutCheck() throws Exception {
        String output = run(NullPointerWithoutCheck.class);
        assertFlow(output, 137, 138);
        assertFlow(output, 140, 141);
        assertAbsent(output, 145);
    }

    @Test
    void uninitializedVariable() throws Exception {
        String output = run(UninitializedVariable.class);
        assertTrue(output.contains("Source/Sink: line 128: int total;"), output);
        assertTrue(output.contains("Source/Sink: line 131: Object lock = null;"), output);
        assertAbsent(output, 134);
    }

    @Test
    void variableNotUsed() throws Exception {
        assertTrue(run(VariableNotUsed.class).contains("VariableNotUsed found"));
    }

    @Test
    void integerOverflow() throws Exception {
        String output = run(IntegerOverflow.class);
        assertFlow(output, 147, 149);
        assertFlow(output, 151, 152);
        assertFalse(output.contains("Source: line 154"), output);
    }

    /**
     * Each resource is created at line created and used on the next two lines with no check; a
     * copy four lines later passes through the check before its use.
     */
    @ParameterizedTest
    @CsvSource({
            "BufferedReaderMayNotExist, 157", "FileDirectoryMayNotExist, 165", "FileMayNotExist, 173",
            "FileInputStreamMayNotExist, 181", "FileOutputStreamMayNotExist, 189", "FileWriterMayNotExist, 197",
            "InputStreamMayNotExist, 205", "ListMayNotExist, 213", "ListNotContainsElement, 221",
            "MapMayNotExist, 229", "MapNotContainsKey, 237", "PrintWriterMayNotExist, 245",
            "ResultSetMayNotExist, 253", "ScannerMayNotExist, 261", "ServerSocketMayNotExist, 269",
            "SocketMayNotExist, 277", "StringMayNotExist, 285", "URLConnectionMayNotExist, 293"})
    void resourceMayNotExist(String query, int created) throws Exception {
        // The CSV name is joined onto the maynotexist package, so a name with no matching class
        // fails here with ClassNotFoundException.
        String output = run(Class.forName("cn.edu.zenvaro.query.java.maynotexist." + query));
        // The first line ending in " found" must equal the query name plus " found"; orElse("")
        // turns a missing line into a failed comparison instead of an exception.
        assertEquals(query + " found", output.lines().filter(line -> line.endsWith(" found")).findFirst().orElse(""));
        // For BufferedReader, created is 157: flows 157→158 and 157→159 are expected, while 161
        // and 163 must not be reported.
        assertFlow(output, created, created + 1);
        assertFlow(output, created, created + 2);
        assertAbsent(output, created + 4, created + 6);
    }
}
