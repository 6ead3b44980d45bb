/*
 * Runs a control-flow query named PrintWriterMayNotExist over TinkerPop vertices.
 * PrintWriterCreated vertices are sources, PrintWriterExists vertices barriers and PrintWriterUsed
 * vertices sinks. An anonymous ControlFlowConfig carries the three tests into ControlFlow within
 * where(). The results go to a DefaultFlowHandler labelled "PrintWriterMayNotExist found". Every
 * test constructs its predicate fresh, so the config keeps nothing between calls.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.PrintWriterCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.PrintWriterExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.PrintWriterUsed;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class PrintWriterMayNotExist extends JavaQuery {

    public static void main(String[] args) {
        new GenericQuery("PrintWriterMayNotExist")
                .from()
                .where(new ControlFlow(new ControlFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        return new PrintWriterCreated().test(vertex);
                    }

                    @Override
                    public boolean isBarrier(Vertex vertex) {
                        // A new PrintWriterExists is built for each vertex tested.
                        return new PrintWriterExists().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // Six names go to PrintWriterUsed: print, println, write, append, format
                        // and close. The list is rebuilt on each isSink call. Its names overlap
                        // FileWriterMayNotExist's list only on write, append and close.
                        ArrayList<String> kw = new ArrayList<>();

                        kw.add("print");
                        kw.add("println");
                        kw.add("write");
                        kw.add("append");
                        kw.add("format");
                        kw.add("close");

                        return new PrintWriterUsed(kw).test(vertex);
                    }
                }))
                .select(new DefaultFlowHandler("PrintWriterMayNotExist found"));
    }
}
