/*
 * Builds a control-flow query named FileOutputStreamMayNotExist. FileOutputStreamCreated vertices
 * are its sources, FileOutputStreamExists vertices its barriers and FileOutputStreamUsed vertices
 * its sinks. The three tests reach a ControlFlow filter through an anonymous ControlFlowConfig,
 * and the filter is attached with where() after from(). A DefaultFlowHandler labelled
 * "FileOutputStreamMayNotExist found" takes the results.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.FileOutputStreamCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.FileOutputStreamExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.FileOutputStreamUsed;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class FileOutputStreamMayNotExist extends JavaQuery {

    public static void main(String[] args) {
        new GenericQuery("FileOutputStreamMayNotExist")
                .from()
                .where(new ControlFlow(new ControlFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        return new FileOutputStreamCreated().test(vertex);
                    }

                    @Override
                    public boolean isBarrier(Vertex vertex) {
                        // Each barrier test builds its own FileOutputStreamExists, so the outcome
                        // depends only on the vertex passed in.
                        return new FileOutputStreamExists().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // The sink names are write, close, getFD and getChannel, a four-name list
                        // recreated for each vertex. Of the names in FileInputStreamMayNotExist,
                        // only read and readAllBytes are absent, and write appears instead.
                        ArrayList<String> kw = new ArrayList<>();

                        kw.add("write");
                        kw.add("close");
                        kw.add("getFD");
                        kw.add("getChannel");

                        return new FileOutputStreamUsed(kw).test(vertex);
                    }
                }))
                .select(new DefaultFlowHandler("FileOutputStreamMayNotExist found"));
    }
}
