/*
 * Builds one graph query named ResultSetMayNotExist and hands it a ControlFlow step whose
 * anonymous config decides, vertex by vertex, what counts as a source, a barrier and a sink.
 * ResultSetCreated picks sources, ResultSetExists picks barriers, and ResultSetUsed picks sinks
 * from a fixed list of method names. Matching flows reach a DefaultFlowHandler that tags them with
 * the message given to select.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.ResultSetCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.ResultSetExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.ResultSetUsed;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class ResultSetMayNotExist extends JavaQuery {
  /**
   * The args array is never read, so the query takes no command-line input.
   */
  public static void main(String[] args) {
    GenericQuery query = new GenericQuery("ResultSetMayNotExist");

    query.from()
      .where(
        new ControlFlow(new ControlFlowConfig() {

          @Override
          public boolean isSource(Vertex candidate) {
            return new ResultSetCreated().test(candidate);
          }
          
          @Override
          public boolean isBarrier(Vertex candidate) {
            return new ResultSetExists().test(candidate);
          }

          @Override
          public boolean isSink(Vertex candidate) {
            // Built anew on every isSink call, so the ResultSetUsed predicate always receives
            // exactly the two names below and no state carries over between candidates.
            ArrayList<String> methodNames = new ArrayList<>();
            
            methodNames.add("getString");
            methodNames.add("getArray");

            return new ResultSetUsed(methodNames).test(candidate);
          }
          
        })
      )
      .select(new DefaultFlowHandler("ResultSetMayNotExist found"));
  }
}
