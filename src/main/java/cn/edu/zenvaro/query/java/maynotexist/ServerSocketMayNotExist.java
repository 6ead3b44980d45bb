/*
 * Builds one graph query named ServerSocketMayNotExist around a ControlFlow step. The anonymous
 * config answers three questions per vertex: ServerSocketCreated marks sources, ServerSocketExists
 * marks barriers, and ServerSocketUsed marks sinks among calls named in a three-entry list. Flows
 * found this way are reported through a DefaultFlowHandler labelled with the message given to
 * select.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.ServerSocketCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.ServerSocketExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.ServerSocketUsed;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class ServerSocketMayNotExist extends JavaQuery {
  public static void main(String[] args) {
    GenericQuery query = new GenericQuery("ServerSocketMayNotExist");

    query.from()
      .where(
        new ControlFlow(new ControlFlowConfig() {

          @Override
          public boolean isSource(Vertex candidate) {
            // A new predicate object is created for each candidate, so nothing is cached across
            // calls.
            return new ServerSocketCreated().test(candidate);
          }
          
          @Override
          public boolean isBarrier(Vertex candidate) {
            return new ServerSocketExists().test(candidate);
          }

          @Override
          public boolean isSink(Vertex candidate) {
            // Rebuilt per call, so the sink test always sees exactly getReceiveBufferSize, accept
            // and isBound; a name added here reaches ServerSocketUsed on the next test.
            ArrayList<String> methodNames = new ArrayList<>();
            
            methodNames.add("getReceiveBufferSize");
            methodNames.add("accept");
            methodNames.add("isBound");
            
            return new ServerSocketUsed(methodNames).test(candidate);
          }
          
        })
      )
      .select(new DefaultFlowHandler("ServerSocketMayNotExist found"));
  }
}
