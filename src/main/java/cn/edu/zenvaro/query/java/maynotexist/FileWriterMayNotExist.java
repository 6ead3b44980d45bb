/*
 * Runs a control-flow query named FileWriterMayNotExist with FileWriterCreated sources,
 * FileWriterExists barriers and FileWriterUsed sinks. All three come from an anonymous
 * ControlFlowConfig handed to ControlFlow inside where(). The results are passed to a
 * DefaultFlowHandler labelled "FileWriterMayNotExist found". No field is kept, so every test call
 * stands alone and constructs its predicate anew.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.FileWriterCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.FileWriterExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.FileWriterUsed;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class FileWriterMayNotExist extends JavaQuery {

    public static void main(String[] args) {
        new GenericQuery("FileWriterMayNotExist")
                .from()
                .where(new ControlFlow(new ControlFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        return new FileWriterCreated().test(vertex);
                    }

                    @Override
                    public boolean isBarrier(Vertex vertex) {
                        // The barrier uses FileWriterExists with no arguments, while the sink
                        // predicate below is configured by a name list.
                        return new FileWriterExists().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // Five names go to FileWriterUsed: write, append, close, equals and
                        // getEncoding. The list is rebuilt on each isSink call, so its contents
                        // are the same for every vertex tested.
                        ArrayList<String> kw = new ArrayList<>();

                        kw.add("write");
                        kw.add("append");
                        kw.add("close");
                        kw.add("equals");
                        kw.add("getEncoding");

                        return new FileWriterUsed(kw).test(vertex);
                    }
                }))
                .select(new DefaultFlowHandler("FileWriterMayNotExist found"));
    }
}
