/*
 * Builds one graph query named URLConnectionMayNotExist and attaches a ControlFlow step to its
 * where clause. The anonymous config decides sources with URLConnectionCreated and barriers with
 * URLConnectionExists. It decides sinks with URLConnectionUsed, which gets a list of two method
 * names. Whatever the step finds is reported through a DefaultFlowHandler labelled with the
 * message given to select.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.URLConnectionCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.URLConnectionExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.URLConnectionUsed;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class URLConnectionMayNotExist extends JavaQuery {
  public static void main(String[] args) {
    GenericQuery query = new GenericQuery("URLConnectionMayNotExist");

    query.from()
      .where(
        new ControlFlow(new ControlFlowConfig() {

          @Override
          public boolean isSource(Vertex candidate) {
            // A fresh predicate per candidate, so source tests do not share state.
            return new URLConnectionCreated().test(candidate);
          }
          
          @Override
          public boolean isBarrier(Vertex candidate) {
            return new URLConnectionExists().test(candidate);
          }

          @Override
          public boolean isSink(Vertex candidate) {
            // Rebuilt each time isSink runs, so only getConnectTimeout and getDate are passed to
            // URLConnectionUsed for every candidate vertex.
            ArrayList<String> methodNames = new ArrayList<>();
            
            methodNames.add("getConnectTimeout");
            methodNames.add("getDate");
            
            return new URLConnectionUsed(methodNames).test(candidate);
          }
          
        })
      )
      .select(new DefaultFlowHandler("URLConnectionMayNotExist found"));
  }
}
