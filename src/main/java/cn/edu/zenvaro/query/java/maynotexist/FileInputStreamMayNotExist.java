/*
 * Builds a control-flow query named FileInputStreamMayNotExist. It treats FileInputStreamCreated
 * vertices as sources, FileInputStreamExists vertices as barriers and FileInputStreamUsed vertices
 * as sinks. An anonymous ControlFlowConfig supplies the three tests to a ControlFlow filter placed
 * in where(). A DefaultFlowHandler labelled "FileInputStreamMayNotExist found" then receives the
 * results. Every test constructs its predicate again per call.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.FileInputStreamCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.FileInputStreamExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.FileInputStreamUsed;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class FileInputStreamMayNotExist extends JavaQuery {

    public static void main(String[] args) {
        new GenericQuery("FileInputStreamMayNotExist")
                .from()
                .where(new ControlFlow(new ControlFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        return new FileInputStreamCreated().test(vertex);
                    }

                    @Override
                    public boolean isBarrier(Vertex vertex) {
                        // The barrier predicate takes no arguments, unlike the sink predicate
                        // below, which is configured by a name list.
                        return new FileInputStreamExists().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // The five names, read, readAllBytes, close, getFD and getChannel, form a
                        // list that is rebuilt on every isSink call. That list is never shared or
                        // changed across vertices, and a name added here reaches
                        // FileInputStreamUsed on the next call.
                        ArrayList<String> kw = new ArrayList<>();

                        kw.add("read");
                        kw.add("readAllBytes");
                        kw.add("close");
                        kw.add("getFD");
                        kw.add("getChannel");

                        return new FileInputStreamUsed(kw).test(vertex);
                    }
                }))
                .select(new DefaultFlowHandler("FileInputStreamMayNotExist found"));
    }
}
