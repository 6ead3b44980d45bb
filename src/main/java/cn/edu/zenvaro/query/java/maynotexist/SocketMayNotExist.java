/*
 * Builds one graph query named SocketMayNotExist with a ControlFlow step in its where clause.
 * Through an anonymous ControlFlowConfig, SocketCreated selects source vertices, SocketExists
 * selects barriers, and SocketUsed selects sinks using a list of three method names. Reported
 * flows pass to a DefaultFlowHandler that carries the message given to select; the command-line
 * arguments are not used.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.SocketCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.SocketExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.SocketUsed;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class SocketMayNotExist extends JavaQuery {
  public static void main(String[] args) {
    GenericQuery query = new GenericQuery("SocketMayNotExist");

    query.from()
      .where(
        new ControlFlow(new ControlFlowConfig() {

          @Override
          public boolean isSource(Vertex candidate) {
            // Each call constructs its own SocketCreated, so the source test keeps no state
            // between vertices.
            return new SocketCreated().test(candidate);
          }
          
          @Override
          public boolean isBarrier(Vertex candidate) {
            return new SocketExists().test(candidate);
          }

          @Override
          public boolean isSink(Vertex candidate) {
            // A fresh three-name list per call means getInputStream, getOutputStream and getPort
            // are the only names SocketUsed is given, whatever vertex is tested.
            ArrayList<String> methodNames = new ArrayList<>();
            
            methodNames.add("getInputStream");
            methodNames.add("getOutputStream");
            methodNames.add("getPort");
            
            return new SocketUsed(methodNames).test(candidate);
          }
          
        })
      )
      .select(new DefaultFlowHandler("SocketMayNotExist found"));
  }
}
