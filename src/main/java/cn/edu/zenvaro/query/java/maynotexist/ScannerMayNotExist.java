/*
 * Builds one graph query named ScannerMayNotExist whose where clause is a ControlFlow step
 * configured by an anonymous ControlFlowConfig. ScannerCreated decides which vertices are sources
 * and ScannerExists which are barriers. ScannerUsed decides sinks, checked against a fixed list of
 * method names. The results go to a DefaultFlowHandler carrying the message passed to select; main
 * ignores its arguments.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.ScannerCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.ScannerExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.ScannerUsed;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class ScannerMayNotExist extends JavaQuery {
  public static void main(String[] args) {
    GenericQuery query = new GenericQuery("ScannerMayNotExist");

    query.from()
      .where(
        new ControlFlow(new ControlFlowConfig() {

          @Override
          public boolean isSource(Vertex candidate) {
            // A fresh ScannerCreated is made per candidate, so the predicate holds no state
            // between tests.
            return new ScannerCreated().test(candidate);
          }
          
          @Override
          public boolean isBarrier(Vertex candidate) {
            return new ScannerExists().test(candidate);
          }

          @Override
          public boolean isSink(Vertex candidate) {
            // Recreated on each isSink call, so every candidate is tested against the same fifteen
            // names in this order.
            ArrayList<String> methodNames = new ArrayList<>();
            
            methodNames.add("next");
            methodNames.add("nextLine");
            methodNames.add("nextByte");
            methodNames.add("nextInt");
            // close is listed alongside the read calls, and hasNext, remove, reset and skip follow
            // below, so the sink test covers more than the next-style reads.
            methodNames.add("close");
            methodNames.add("nextBigDecimal");
            methodNames.add("nextBigInteger");
            methodNames.add("nextBoolean");
            methodNames.add("nextDouble");
            methodNames.add("nextFloat");
            methodNames.add("nextLong");
            methodNames.add("hasNext");
            methodNames.add("remove");
            methodNames.add("reset");
            methodNames.add("skip");
            
            // The result depends only on this vertex and the list built above.
            return new ScannerUsed(methodNames).test(candidate);
          }
          
        })
      )
      .select(new DefaultFlowHandler("ScannerMayNotExist found"));
  }
}
