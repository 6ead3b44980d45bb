/*
 * Builds a control-flow query named ListNotContainsElement. It takes ListCreated vertices as
 * sources, ListContainsElement vertices as barriers and ListRemoveElement vertices as sinks. The
 * tests reach ControlFlow through an anonymous ControlFlowConfig in where(), and the results go to
 * a DefaultFlowHandler labelled "ListNotContainsElement found". The query shares its source test
 * with ListMayNotExist.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.ListCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.ListContainsElement;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.ListRemoveElement;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class ListNotContainsElement extends JavaQuery {

    public static void main(String[] args) {
        new GenericQuery("ListNotContainsElement")
                .from()
                .where(new ControlFlow(new ControlFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        return new ListCreated().test(vertex);
                    }

                    @Override
                    public boolean isBarrier(Vertex vertex) {
                        // This barrier takes the place of ListExists from the list query with the
                        // same sources.
                        return new ListContainsElement().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // Only remove is passed, in a one-element list built fresh on each call,
                        // so ListRemoveElement receives just that name.
                        ArrayList<String> kw = new ArrayList<>();

                        kw.add("remove");

                        return new ListRemoveElement(kw).test(vertex);
                    }
                }))
                .select(new DefaultFlowHandler("ListNotContainsElement found"));
    }
}
