/*
 * Runs a control-flow query named FileDirectoryMayNotExist with FileCreated vertices as sources,
 * FileIsDirectory vertices as barriers and FileDirectoryUsed vertices as sinks. Its results go to
 * a DefaultFlowHandler with the label "FileDirectoryMayNotExist found". The source test is the
 * same one FileMayNotExist uses. The barrier and the one-name sink list are what set this query
 * apart.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.FileCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.FileIsDirectory;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.FileDirectoryUsed;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class FileDirectoryMayNotExist extends JavaQuery {

    public static void main(String[] args) {
        new GenericQuery("FileDirectoryMayNotExist")
                .from()
                .where(new ControlFlow(new ControlFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        return new FileCreated().test(vertex);
                    }

                    @Override
                    public boolean isBarrier(Vertex vertex) {
                        // FileMayNotExist uses FileExists as its barrier; changing this line
                        // affects only this query, even though both share FileCreated sources.
                        return new FileIsDirectory().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // Only listFiles is passed, built fresh on each call, so FileDirectoryUsed
                        // sees a one-element list every time.
                        ArrayList<String> kw = new ArrayList<>();

                        kw.add("listFiles");

                        return new FileDirectoryUsed(kw).test(vertex);
                    }
                }))
                .select(new DefaultFlowHandler("FileDirectoryMayNotExist found"));
    }
}
