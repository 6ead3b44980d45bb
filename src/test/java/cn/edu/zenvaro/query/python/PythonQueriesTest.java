/*
 * Runs each Python query program against the sample Python graph and checks its text output. Flows
 * are checked by source and sink line, unreported lines with assertAbsent, and formatted findings
 * by exact substrings including their newlines and tabs. ModuleInit is run on two graphs so that
 * both its success and its error message are exercised.
 */
package cn.edu.zenvaro.query.python;

import static cn.edu.zenvaro.StandInServer.assertAbsent;
import static cn.edu.zenvaro.StandInServer.assertFlow;
import static cn.edu.zenvaro.StandInServer.assertNoFlow;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.edu.zenvaro.Main;
import cn.edu.zenvaro.StandInServer;
import cn.edu.zenvaro.query.python.CWE_022.TaintedPath;
import cn.edu.zenvaro.query.python.CWE_215.FlaskDebug;
import cn.edu.zenvaro.query.python.CWE_377.InsecureTemporaryFile;
import cn.edu.zenvaro.query.python.CWE_943.NoSqlInjection;
import cn.edu.zenvaro.query.python.moduleInit.ModuleInit;
import cn.edu.zenvaro.query.python.torchsave.BadTorchSave;
import cn.edu.zenvaro.query.python.unsafeshell.UnsanitizedInput;

import org.junit.jupiter.api.Test;

/**
 * Each Python program run as a user runs it, against the sample Python graph in stubs/.
 */
class PythonQueriesTest {
    private static final String GRAPH = "stubs/python-graph.xml";

    private static String run(Class<?> program) throws Exception {
        return StandInServer.run(GRAPH, program);
    }

    @Test
    void mainRunsTorchSaveAndUnsanitizedInputQueries() throws Exception {
        // Main runs the torch.save and unsanitized-input queries in one run, so their findings
        // appear together between its start and end messages.
        String output = run(Main.class);
        assertTrue(output.contains("Queries to run:"), output);
        assertFlow(output, 1, 2);
        assertTrue(output.contains("Source/Sink: line 4: torch.save("), output);
        assertFlow(output, 10, 11);
        assertFlow(output, 10, 12);
        assertAbsent(output, 6, 7, 14, 15, 16);
        assertTrue(output.contains("All queries finished."), output);
    }

    @Test
    void badTorchSave() throws Exception {
        String output = run(BadTorchSave.class);
        assertFlow(output, 1, 2);
        assertTrue(output.contains("Source/Sink: line 4: torch.save("), output);
        assertAbsent(output, 6, 7);
    }

    @Test
    void unsanitizedInput() throws Exception {
        String output = run(UnsanitizedInput.class);
        assertFlow(output, 10, 11);
        assertFlow(output, 10, 12);
        // through the while loop (45-47), whose if has three operands
        assertFlow(output, 44, 47);
        assertAbsent(output, 14, 15, 16);
    }

    @Test
    void taintedPath() throws Exception {
        String output = run(TaintedPath.class);
        // name at 30 reaches the open at 34, and path at 31 reaches 33.
        assertFlow(output, 30, 34);
        assertFlow(output, 31, 33);
        // path (31) is read at 33 only; the open at 34 reads name (30)
        assertNoFlow(output, 31, 34);
        assertAbsent(output, 36, 38);
    }

    @Test
    void flaskDebug() throws Exception {
        String output = run(FlaskDebug.class);
        // The finding header and its indented line are matched together, so a formatting change
        // breaks this test.
        assertTrue(output.contains("Flask running in debug\n\tline 40: app.run(debug=True)"), output);
        assertTrue(output.contains("\tline 41: app.run(port=5000, debug=True)"), output);
        assertAbsent(output, 42);
    }

    @Test
    void insecureTemporaryFile() throws Exception {
        String output = run(InsecureTemporaryFile.class);
        // Each insecure call is printed on the line after its statement, behind a tab.
        assertTrue(output.contains("line 50: tmp = tempfile.mktemp()\n\tInsecure call: tempfile.mktemp"), output);
        assertTrue(output.contains("line 51: name = os.tmpnam()\n\tInsecure call: os.tmpnam"), output);
        assertAbsent(output, 52);
    }

    @Test
    void noSqlInjection() throws Exception {
        String output = run(NoSqlInjection.class);
        // One source at 20 feeds two sinks, at 21 and 22.
        assertFlow(output, 20, 21);
        assertFlow(output, 20, 22);
        assertAbsent(output, 24, 25, 26);
    }

    @Test
    void moduleInit() throws Exception {
        // The default graph should pass this check.
        assertTrue(run(ModuleInit.class).contains("No error! contains "));
        // A second graph file is used, and on it the query must print its error message.
        String output = StandInServer.run("src/test/resources/python-without-init.xml", ModuleInit.class);
        assertTrue(output.contains("Error! no load_state_dict or nn.init"), output);
    }
}
