/*
 * Builds Python AST nodes from JSON literals and checks two rule helpers. The first test checks
 * that PythonUtils.extractFunctionCall turns a call into its dotted name path, and that
 * ContainsFunctionCall matches that path as a whole. The second test stores torch.save calls as
 * "json" properties on TinkerGraph vertices and asks TorchSaveDataFlowConfig whether each one is a
 * barrier or a source. That config reads vertices through QueryEngine, so the VertexHelper has to
 * be configured before it is used.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.python;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.edu.zenvaro.codegraphql.core.QueryEngine;
import cn.edu.zenvaro.codegraphql.core.ast.factory.AstNodeFactory;
import cn.edu.zenvaro.codegraphql.core.ast.factory.python.PyAstHandlerProvider;
import cn.edu.zenvaro.codegraphql.core.ast.node.AssignInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.core.utils.JsonUtil;
import cn.edu.zenvaro.codegraphql.core.utils.VertexHelper;
import cn.edu.zenvaro.codegraphql.lib.shared.python.predicate.ContainsFunctionCall;
import cn.edu.zenvaro.query.python.torchsave.TorchSaveDataFlowConfig;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.tinkerpop.gremlin.structure.T;
import org.apache.tinkerpop.gremlin.tinkergraph.structure.TinkerGraph;
import org.junit.jupiter.api.Test;

class PythonRulesTest {
    /**
     * One factory with the Python handlers registered is shared by every build call and is also
     * handed to the VertexHelper in the second test.
     */
    private static final AstNodeFactory FACTORY = new AstNodeFactory().registerHandlers(new PyAstHandlerProvider());
    /**
     * JSON for path = request.GET.get('file'): a call whose func is an attribute chain ending at
     * the plain name request.
     */
    private static final String GET_FILE = "{'_type':'Assign','targets':[{'_type':'Name','id':'path','ctx':{'_type':'Store'}}],"
            + "'value':{'_type':'Call','func':{'_type':'Attribute','value':{'_type':'Attribute','value':{'_type':'Name',"
            + "'id':'request','ctx':{'_type':'Load'}},'attr':'GET','ctx':{'_type':'Load'}},'attr':'get','ctx':{'_type':"
            + "'Load'}},'args':[{'_type':'Constant','value':'file'}],'keywords':[]}}";
    /**
     * JSON for data = open(p).read(): the base of read is itself a call, not a name.
     */
    private static final String OPEN_READ = "{'_type':'Assign','targets':[{'_type':'Name','id':'data','ctx':{'_type':"
            + "'Store'}}],'value':{'_type':'Call','func':{'_type':'Attribute','value':{'_type':'Call','func':{'_type':"
            + "'Name','id':'open','ctx':{'_type':'Load'}},'args':[{'_type':'Name','id':'p','ctx':{'_type':'Load'}}],"
            + "'keywords':[]},'attr':'read','ctx':{'_type':'Load'}},'args':[],'keywords':[]}}";
    /**
     * JSON for x = 1, which holds no call at all.
     */
    private static final String NO_CALL = "{'_type':'Assign','targets':[{'_type':'Name','id':'x','ctx':{'_type':'Store'}}],"
            + "'value':{'_type':'Constant','value':1}}";

    /**
     * Every single quote becomes a double quote before parsing, so these literals cannot hold an
     * apostrophe inside a Python string.
     */
    private static AstNode build(String json) throws Exception {
        return FACTORY.build(JsonUtil.parseAst(json.replace('\'', '"')));
    }

    @Test
    void extractFunctionCallGivesTheDottedPathAndContainsFunctionCallMatchesItWhole() throws Exception {
        AstNode get = build(GET_FILE);
        // The path starts with the base name and adds each attribute outward, so the called name
        // get comes last.
        assertEquals(List.of("request", "GET", "get"),
                PythonUtils.extractFunctionCall((FunctionCall) ((AssignInst) get).getValue()));
        // The two-argument form matches only when both the base path and the final name agree.
        assertTrue(new ContainsFunctionCall(List.of("request", "GET"), "get").test(null, get));
        // The name alone is not enough: ContainsFunctionCall("get") fails on request.GET.get.
        assertFalse(new ContainsFunctionCall("get").test(null, get));
        // With no arguments, the predicate accepts any node that holds a call, and rejects x = 1
        // on the next line.
        assertTrue(new ContainsFunctionCall().test(null, get));
        assertFalse(new ContainsFunctionCall().test(null, build(NO_CALL)));

        // a base that is not a plain name is left out: open(p).read() gives [read], and open(p) [open]
        AstNode read = build(OPEN_READ);
        assertEquals(List.of("read"), PythonUtils.extractFunctionCall((FunctionCall) ((AssignInst) read).getValue()));
        // The outer call's path is only [read], yet open matches, so the predicate also finds the
        // inner call open(p).
        assertTrue(new ContainsFunctionCall("open").test(null, read));
    }

    /**
     * Builds torch.save({k1: v, k2: v, ...}, p) with one string key per argument, every value
     * being the name v.
     */
    private static String torchSave(String... keys) {
        String keyList = Stream.of(keys).map(k -> "{'_type':'Constant','value':'" + k + "'}").collect(Collectors.joining(","));
        String values = Stream.of(keys).map(k -> "{'_type':'Name','id':'v','ctx':{'_type':'Load'}}").collect(Collectors.joining(","));
        return ("{'_type':'Expr','value':{'_type':'Call','func':{'_type':'Attribute','value':{'_type':'Name','id':'torch',"
                + "'ctx':{'_type':'Load'}},'attr':'save','ctx':{'_type':'Load'}},'args':[{'_type':'Dict','keys':[" + keyList
                + "],'values':[" + values + "]},{'_type':'Name','id':'p','ctx':{'_type':'Load'}}],'keywords':[]}}")
                .replace('\'', '"');
    }

    @Test
    void torchSaveDictNeedsEachKeyOnceBySubstring() {
        // The config looks up vertex code through QueryEngine, so this helper must be set first.
        QueryEngine.ConfigureVertexHelper(new VertexHelper(FACTORY));
        TinkerGraph graph = TinkerGraph.open();
        TorchSaveDataFlowConfig config = new TorchSaveDataFlowConfig();

        var complete = graph.addVertex(T.label, "code", "json",
                torchSave("epoch", "model_state_dict", "optimizer", "loss"));
        // All four wanted keys appear, so the call counts as both a barrier and a source.
        assertTrue(config.isBarrier(complete));
        assertTrue(config.isSource(complete));
        // "state_dict" takes "optimizer_state_dict" first, so "optimizer" is missing
        var greedy = graph.addVertex(T.label, "code", "json", torchSave("model", "optimizer_state_dict", "epoch", "loss"));
        assertFalse(config.isBarrier(greedy));
        // one key "epoch_loss" covers only one of epoch and loss
        var shared = graph.addVertex(T.label, "code", "json", torchSave("epoch_loss", "state_dict", "optimizer"));
        assertFalse(config.isBarrier(shared));
    }
}
