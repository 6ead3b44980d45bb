/*
 * Defines the data-flow roles for checking torch.save checkpoints. Sources are assignments of a
 * dict literal, or a torch.save call whose first argument is a dict literal. Sinks are vertices
 * containing torch.save. Barriers are those same dicts whose string keys cover all four
 * DESIRED_KEYS. A dict with every expected key therefore blocks the flow, and only dicts lacking
 * some expected key reach a sink.
 */
package cn.edu.zenvaro.query.python.torchsave;

import cn.edu.zenvaro.codegraphql.core.QueryEngine;
import cn.edu.zenvaro.codegraphql.core.ast.node.AssignInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.DictValue;
import cn.edu.zenvaro.codegraphql.core.ast.node.ExprInst;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.core.utils.VertexHelper;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.DataFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.python.predicate.ContainsFunctionCall;

import java.util.ArrayList;
import java.util.List;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class TorchSaveDataFlowConfig extends DataFlowConfig {

    /**
     * Each desired key is matched by substring, so a key such as "model_state_dict" satisfies
     * "state_dict".
     */
    private static final List<String> DESIRED_KEYS = List.of(
            "epoch",
            "state_dict",
            "optimizer",
            "loss"
    );

    @Override
    public boolean isSource(Vertex vertex) {
        VertexHelper helper = QueryEngine.getVertexHelper();
        AstNode ast = helper.getAstNode(vertex);

        // An assignment counts only when its right side is itself a dict literal, such as ckpt =
        // {...}. A dict built by a call does not count.
        if (ast instanceof AssignInst assignInst) {
            return assignInst.getValue() instanceof DictValue;
        } else if (this.isSink(vertex)) {
            // torch.save() is both a source and a sink
            if (ast instanceof ExprInst expr && expr.getValue() instanceof FunctionCall call) {
                // With torch.save({...}, path) the same statement is both source and sink, so a
                // single statement can form a flow on its own.
                return call.argumentAt(0) instanceof DictValue;
            }
        }

        return false;
    }

    @Override
    public boolean isSink(Vertex vertex) {
        return new ContainsFunctionCall("torch", "save").test(vertex);
    }

    @Override
    public boolean isBarrier(Vertex vertex) {
        VertexHelper helper = QueryEngine.getVertexHelper();
        AstNode ast = helper.getAstNode(vertex);
        DictValue dict = null;

        // The dict under test is taken from the same two shapes isSource accepts, so each source
        // has a matching barrier check.
        if (this.isSink(vertex)) {
            if (ast instanceof ExprInst expr && expr.getValue() instanceof FunctionCall call) {
                if (call.argumentAt(0) instanceof DictValue arg0) {
                    dict = arg0;
                }
            }
        } else {
            if (ast instanceof AssignInst assign && assign.getValue() instanceof DictValue arg) {
                dict = arg;
            }
        }

        if (dict == null) {
            return false;
        }

        return testDict(dict);
    }

    private boolean testDict(DictValue dict) {
        List<String> actualKeys = new ArrayList<>();
        List<String> missingKeys = new ArrayList<>();

        // Non-string keys are skipped, so a dict such as {1: x} contributes no keys and misses all
        // four.
        for (AstNode key : dict.getKeysSet()) {
            if (key instanceof Literal literal && literal.isString()) {
                actualKeys.add(literal.getStringValue());
            }
        }

        for (String key : DESIRED_KEYS) {
            // Each desired key consumes the first remaining key that contains it, so one actual
            // key cannot cover two desired keys. For example, ["epoch_loss", "state_dict",
            // "optimizer"] goes as follows: epoch takes epoch_loss, then state_dict and optimizer
            // take their own keys, and loss finds nothing and is missing.
            String k = actualKeys.stream().filter(t -> t.contains(key)).findFirst().orElse(null);
            if (k == null) {
                missingKeys.add(key);
            }
            // When k is null, ArrayList.remove(null) finds no element and leaves the list
            // unchanged.
            actualKeys.remove(k);
        }

        return missingKeys.isEmpty();
    }
}
