/*
 * Builds and runs a control-flow query named BufferedReaderMayNotExist over TinkerPop vertices. An
 * anonymous ControlFlowConfig makes BufferedReaderCreated vertices sources, BufferedReaderExists
 * vertices barriers and BufferedReaderUsed vertices sinks. The ControlFlow filter built from that
 * config goes into where(), between from() and select(). Its matches go to a DefaultFlowHandler
 * labelled with the query name plus "found".
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.BufferedReaderCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.BufferedReaderExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.BufferedReaderUsed;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class BufferedReaderMayNotExist extends JavaQuery {

    public static void main(String[] args) {
        new GenericQuery("BufferedReaderMayNotExist")
                .from()
                .where(new ControlFlow(new ControlFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        return new BufferedReaderCreated().test(vertex);
                    }

                    @Override
                    public boolean isBarrier(Vertex vertex) {
                        // As with the source and sink tests, each call makes a fresh predicate, so
                        // the config holds no state between vertices.
                        return new BufferedReaderExists().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // The sink names are readLine, close and read. The list is rebuilt on
                        // every isSink call and passed straight to BufferedReaderUsed, so editing
                        // it changes only which names that predicate receives.
                        ArrayList<String> kw = new ArrayList<>();

                        kw.add("readLine");
                        kw.add("close");
                        kw.add("read");

                        return new BufferedReaderUsed(kw).test(vertex);
                    }
                }))
                .select(new DefaultFlowHandler("BufferedReaderMayNotExist found"));
    }
}
