/*
 * Tells whether the code contains a load_state_dict call or a call through an nn.init attribute
 * chain, and prints which kind it found or an error line. Vertices with any FunctionCall in their
 * AST are the candidates. LoadOrNNInit scans each candidate's calls and writes the kind of the
 * first match into the shared result field. It always rejects the vertex, so the answer travels
 * only through that field. GetResult reads the field after the traversal, so it must run after
 * accept.
 */
package cn.edu.zenvaro.query.python.moduleInit;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Attribute;
import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.core.query.IQuery;
import cn.edu.zenvaro.codegraphql.core.query.IQueryHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.consumer.impl.FilterVertexConsumer;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;
import cn.edu.zenvaro.codegraphql.lib.shared.python.PythonQuery;

import java.util.List;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;

public class ModuleInit extends PythonQuery {
    public static void main(String[] args) {
        var query = new GenericQuery("ModuleInit");
        query.from(new ContainFunctionCall())
                .where(new ContainTargetCall())
                .select(new GetResult());
    }

    private static class ContainFunctionCall implements IAstPredicate {
        @Override
        public boolean test(Vertex vertex, AstNode astNode) {
            // This passes a vertex when a FunctionCall appears anywhere among its flattened AST
            // children, not only at the top.
            return astNode.hasFlattenedChild(ast -> ast instanceof FunctionCall);
        }
    }

    private static class ContainTargetCall implements IQuery {
        /**
         * The field stays null until some vertex matches and is never reset. After several
         * matching vertices it holds the kind found in the last one.
         */
        private String result;

        @Override
        public void accept(GraphTraversal<Vertex, Vertex> traversal) {
            new FilterVertexConsumer(new LoadOrNNInit())
                    .accept(traversal);
        }

        @Override
        public Object getResult() {
            return this.result;
        }

        private class LoadOrNNInit implements IAstPredicate {
            @Override
            public boolean test(Vertex vertex, AstNode astNode) {
                List<AstNode> children = astNode.getFlattenedChildren(ast -> ast instanceof FunctionCall);

                for (AstNode child : children) {
                    // For torch.nn.init.zeros_(w) the callee is an Attribute zeros_ whose value is
                    // the Attribute init, whose value is the Attribute nn, which yields "nn.init".
                    // For model.load_state_dict(sd) the callee's attribute itself matches.
                    if (child instanceof FunctionCall call && call.getFunction() instanceof Attribute attr) {
                        if (attr.getAttribute().equals("load_state_dict")) {
                            result = "load_state_dict";
                            // The loop breaks at the first match in flattened order, so when a
                            // vertex holds both kinds, child order decides which one is recorded.
                            break;
                        } else if (attr.getValue() instanceof Attribute initAttr
                                && initAttr.getAttribute().equals("init")
                                && initAttr.getValue() instanceof Attribute nnAttr
                                && nnAttr.getAttribute().equals("nn")) {
                            result = "nn.init";
                            break;
                        }
                    }
                }

                // The predicate always returns false because it is used only for its side effect
                // on result, so the filter passes no vertex onward.
                return false;
            }
        }
    }

    private static class GetResult implements IQueryHandler {
        @Override
        public void handle(IQuery query) {
            // A null result means no candidate vertex contained either kind of call.
            String result = (String) query.getResult();

            if (result == null) {
                System.out.println("Error! no load_state_dict or nn.init");
            } else {
                System.out.println("No error! contains " + result);
            }
        }
    }
}
