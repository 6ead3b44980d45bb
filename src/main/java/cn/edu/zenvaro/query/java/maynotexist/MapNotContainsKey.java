/*
 * Builds a control-flow query named MapNotContainsKey with MapCreated sources, MapContainsKey
 * barriers and MapGetKey sinks. An anonymous ControlFlowConfig supplies these tests to a
 * ControlFlow filter in where(). A DefaultFlowHandler labelled "MapNotContainsKey found" takes the
 * results. It shares its source test with MapMayNotExist, but its barrier takes no arguments while
 * its sink is configured by names.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.MapCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.MapContainsKey;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.MapGetKey;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class MapNotContainsKey extends JavaQuery {

    public static void main(String[] args) {
        new GenericQuery("MapNotContainsKey")
                .from()
                .where(new ControlFlow(new ControlFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        return new MapCreated().test(vertex);
                    }

                    @Override
                    public boolean isBarrier(Vertex vertex) {
                        // This barrier takes the place of MapExists from the map query with the
                        // same sources.
                        return new MapContainsKey().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // Two names, get and remove, are passed to MapGetKey. The list is rebuilt
                        // on each call, so no vertex sees a list changed by an earlier one.
                        ArrayList<String> kw = new ArrayList<>();

                        kw.add("get");
                        kw.add("remove");

                        return new MapGetKey(kw).test(vertex);
                    }
                }))
                .select(new DefaultFlowHandler("MapNotContainsKey found"));
    }
}
