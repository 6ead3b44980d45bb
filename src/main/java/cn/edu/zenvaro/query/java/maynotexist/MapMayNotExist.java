/*
 * Runs a control-flow query named MapMayNotExist over TinkerPop vertices. MapCreated picks
 * sources, MapExists picks barriers and MapUsed picks sinks, each as a new predicate per vertex.
 * The anonymous ControlFlowConfig is wrapped in ControlFlow and placed in where(). The output goes
 * to a DefaultFlowHandler labelled "MapMayNotExist found". MapNotContainsKey reuses the same
 * MapCreated sources.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.MapCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.MapExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.MapUsed;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class MapMayNotExist extends JavaQuery {

    public static void main(String[] args) {
        new GenericQuery("MapMayNotExist")
                .from()
                .where(new ControlFlow(new ControlFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        return new MapCreated().test(vertex);
                    }

                    @Override
                    public boolean isBarrier(Vertex vertex) {
                        // MapNotContainsKey swaps this barrier for MapContainsKey while keeping
                        // the same sources.
                        return new MapExists().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // Nine names go to MapUsed: size, get, put, remove, isEmpty, replace,
                        // containsKey, containsValue and equals. The list is rebuilt on every
                        // isSink call. It includes both get and remove, the two names
                        // MapNotContainsKey passes to MapGetKey.
                        ArrayList<String> kw = new ArrayList<>();

                        kw.add("size");
                        kw.add("get");
                        kw.add("put");
                        kw.add("remove");
                        kw.add("isEmpty");
                        kw.add("replace");
                        kw.add("containsKey");
                        kw.add("containsValue");
                        kw.add("equals");

                        return new MapUsed(kw).test(vertex);
                    }
                }))
                .select(new DefaultFlowHandler("MapMayNotExist found"));
    }
}
