/*
 * Builds a Python taint query named TaintedPath. Its starting points and its taint sources are the
 * same: nodes containing a get call qualified by request and GET. Sinks are nodes containing an
 * open call. An if statement acts as a barrier only when a second, nested TaintFlow shows that the
 * same source reaches that very statement. Results go to a DefaultFlowHandler labelled with the
 * message given to select.
 */
package cn.edu.zenvaro.query.python.CWE_022;

import cn.edu.zenvaro.codegraphql.core.GremlinInstance;
import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.IfStatement;
import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.taint.TaintFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.taint.TaintFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IAstPredicate;
import cn.edu.zenvaro.codegraphql.lib.shared.python.PythonQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.python.predicate.ContainsFunctionCall;

import java.util.List;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class TaintedPath extends PythonQuery {
  public static void main(String[] args) {
    GenericQuery query = new GenericQuery("TaintedPath");

    query.from(
      new ContainsFunctionCall(List.of("request", "GET"), "get")
    ).where(
      new TaintFlow(new TaintFlowConfig()
        .source(
          new ContainsFunctionCall(List.of("request", "GET"), "get")
        )
        // an if statement reached by the tainted value counts as a check
        .barrier((IAstPredicate) (Vertex candidate, AstNode astNode) -> {
          // Non-if nodes are rejected before any nested analysis runs, keeping the costly check to
          // if statements.
          if (!(astNode instanceof IfStatement)) {
            return false;
          }

          // The sink matches only the vertex whose id equals the candidate's, so this flow is
          // non-empty only when the source reaches this exact statement.
          TaintFlow taintFlow = new TaintFlow(new TaintFlowConfig()
            .source(
              new ContainsFunctionCall(List.of("request", "GET"), "get")
            )
            .sink(
              (Vertex vertex) -> vertex.id().equals(candidate.id())
            ));

          // The nested flow runs on the shared traversal from GremlinInstance, once for every if
          // statement tested.
          taintFlow.accept(GremlinInstance.getInstance().getTraversal());

          // A non-empty nested result marks the if statement as a barrier for the outer flow.
          return !taintFlow.isEmpty();
        })
        .sink(
          new ContainsFunctionCall("open")
        )
      )
    ).select(
      new DefaultFlowHandler("TaintedPath found")
    );
  }
}
