/*
 * Runs a control-flow query named FileMayNotExist over TinkerPop vertices. FileCreated picks the
 * sources, FileExists the barriers and FileUsed the sinks, each through a fresh predicate per
 * vertex. The ControlFlow filter built from this anonymous config sits in where(). Its output goes
 * to a DefaultFlowHandler labelled "FileMayNotExist found". FileDirectoryMayNotExist starts from
 * the same FileCreated sources.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.FileCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.FileExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.FileUsed;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class FileMayNotExist extends JavaQuery {

    public static void main(String[] args) {
        new GenericQuery("FileMayNotExist")
                .from()
                .where(new ControlFlow(new ControlFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        return new FileCreated().test(vertex);
                    }

                    @Override
                    public boolean isBarrier(Vertex vertex) {
                        // FileExists is the barrier here, whereas the directory query uses
                        // FileIsDirectory over the same sources.
                        return new FileExists().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // Ten method names make up the sink list, the widest of the file queries
                        // here: getName, listFiles, isFile, isDirectory, delete, getAbsoluteFile,
                        // list, getParent, canExecute and getAbsolutePath. The list is rebuilt on
                        // each call before it is given to FileUsed.
                        ArrayList<String> kw = new ArrayList<>();

                        kw.add("getName");
                        kw.add("listFiles");
                        kw.add("isFile");
                        kw.add("isDirectory");
                        kw.add("delete");
                        kw.add("getAbsoluteFile");
                        kw.add("list");
                        kw.add("getParent");
                        kw.add("canExecute");
                        kw.add("getAbsolutePath");

                        return new FileUsed(kw).test(vertex);
                    }
                }))
                .select(new DefaultFlowHandler("FileMayNotExist found"));
    }
}
