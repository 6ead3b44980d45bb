/*
 * Builds a control-flow query named InputStreamMayNotExist over TinkerPop vertices.
 * InputStreamCreated marks sources, InputStreamExists marks barriers and InputStreamUsed marks
 * sinks. The anonymous ControlFlowConfig that holds these tests feeds a ControlFlow filter in
 * where(). A DefaultFlowHandler labelled "InputStreamMayNotExist found" receives whatever the
 * filter yields. Each test constructs a new predicate per call, so no state is shared.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.InputStreamCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.InputStreamExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.InputStreamUsed;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class InputStreamMayNotExist extends JavaQuery {

    public static void main(String[] args) {
        new GenericQuery("InputStreamMayNotExist")
                .from()
                .where(new ControlFlow(new ControlFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        return new InputStreamCreated().test(vertex);
                    }

                    @Override
                    public boolean isBarrier(Vertex vertex) {
                        // A new InputStreamExists is made for every vertex, as with the source
                        // test.
                        return new InputStreamExists().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // Seven names go to InputStreamUsed: read, readAllBytes, close, reset,
                        // readNBytes, skip and skipNBytes. The list is recreated on every isSink
                        // call. It overlaps FileInputStreamMayNotExist's list only on read,
                        // readAllBytes and close.
                        ArrayList<String> kw = new ArrayList<>();

                        kw.add("read");
                        kw.add("readAllBytes");
                        kw.add("close");
                        kw.add("reset");
                        kw.add("readNBytes");
                        kw.add("skip");
                        kw.add("skipNBytes");

                        return new InputStreamUsed(kw).test(vertex);
                    }
                }))
                .select(new DefaultFlowHandler("InputStreamMayNotExist found"));
    }
}
