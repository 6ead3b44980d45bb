/*
 * Runs a control-flow query named ListMayNotExist with ListCreated sources, ListExists barriers
 * and ListUsed sinks. The three tests are supplied by an anonymous ControlFlowConfig to a
 * ControlFlow filter attached through where(). The results go to a DefaultFlowHandler labelled
 * "ListMayNotExist found". ListNotContainsElement starts from the same ListCreated sources but
 * uses a different barrier and sink.
 */
package cn.edu.zenvaro.query.java.maynotexist;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.control.ControlFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.java.JavaQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.create.ListCreated;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.exist.ListExists;
import cn.edu.zenvaro.codegraphql.lib.shared.java.predicate.maynotexist.use.ListUsed;

import java.util.ArrayList;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class ListMayNotExist extends JavaQuery {

    public static void main(String[] args) {
        new GenericQuery("ListMayNotExist")
                .from()
                .where(new ControlFlow(new ControlFlowConfig() {
                    @Override
                    public boolean isSource(Vertex vertex) {
                        return new ListCreated().test(vertex);
                    }

                    @Override
                    public boolean isBarrier(Vertex vertex) {
                        // ListNotContainsElement uses ListContainsElement instead; changing this
                        // barrier affects only this query.
                        return new ListExists().test(vertex);
                    }

                    @Override
                    public boolean isSink(Vertex vertex) {
                        // Eleven names are passed to ListUsed: get, add, set, size, remove,
                        // addAll, contains, containsAll, sort, indexOf and lastIndexOf. The list
                        // is rebuilt on every call. It includes remove, the one name
                        // ListNotContainsElement passes to its own sink predicate.
                        ArrayList<String> kw = new ArrayList<>();

                        kw.add("get");
                        kw.add("add");
                        kw.add("set");
                        kw.add("size");
                        kw.add("remove");
                        kw.add("addAll");
                        kw.add("contains");
                        kw.add("containsAll");
                        kw.add("sort");
                        kw.add("indexOf");
                        kw.add("lastIndexOf");

                        return new ListUsed(kw).test(vertex);
                    }
                }))
                .select(new DefaultFlowHandler("ListMayNotExist found"));
    }
}
