/*
 * Builds one graph query named StringMayNotExist whose where clause is a ControlFlow step. Its
 * anonymous config asks StringCreated for sources and StringExists for barriers. It asks
 * StringUsed for sinks, given thirteen String method names. Found flows go to a DefaultFlowHandler
 * with the message passed to select, and main ignores its arguments.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.StringCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.StringExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.StringUsed;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class StringMayNotExist extends JavaQuery {
  public static void main(String[] args) {
    GenericQuery query = new GenericQuery("StringMayNotExist");

    query.from()
      .where(
        new ControlFlow(new ControlFlowConfig() {

          @Override
          public boolean isSource(Vertex candidate) {
            // A new StringCreated is built per candidate, so no state is shared between source
            // tests.
            return new StringCreated().test(candidate);
          }
          
          @Override
          public boolean isBarrier(Vertex candidate) {
            return new StringExists().test(candidate);
          }

          @Override
          public boolean isSink(Vertex candidate) {
            // The list is rebuilt on every isSink call, so each candidate vertex is checked
            // against the same thirteen names; adding or removing one here changes the sink set
            // for every vertex.
            ArrayList<String> methodNames = new ArrayList<>();
            
            methodNames.add("split");
            methodNames.add("substring");
            // equals, length and isEmpty sit in the same list as the searching and slicing
            // methods, so simple queries on the value count as sinks too.
            methodNames.add("equals");
            methodNames.add("length");
            methodNames.add("charAt");
            methodNames.add("getBytes");
            methodNames.add("indexOf");
            methodNames.add("replace");
            methodNames.add("isEmpty");
            methodNames.add("endsWith");
            methodNames.add("startsWith");
            methodNames.add("lastIndexOf");
            methodNames.add("contains");
            
            // The answer depends only on this vertex and the names just listed.
            return new StringUsed(methodNames).test(candidate);
          }
          
        })
      )
      .select(new DefaultFlowHandler("StringMayNotExist found"));
  }
}
