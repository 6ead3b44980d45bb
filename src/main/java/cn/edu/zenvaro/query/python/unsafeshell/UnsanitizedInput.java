/*
 * Defines the UnsanitizedInput query in main as one builder chain. Candidates come from
 * function-call matches. They are filtered by a taint flow whose sources are calls to input and
 * whose barriers are calls to sanitize. Matches are reported through a flow handler carrying the
 * message "Unsanitized input found".
 */
package cn.edu.zenvaro.query.python.unsafeshell;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.taint.TaintFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.taint.TaintFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.python.PythonQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.python.predicate.ContainsFunctionCall;

public class UnsanitizedInput extends PythonQuery {

    public static void main(String[] args) {
        // The built query object is neither stored nor returned here.
        new GenericQuery("UnsanitizedInput")
                .from(new ContainsFunctionCall())
                .where(
                        new TaintFlow(
                                new TaintFlowConfig()
                                        .source(new ContainsFunctionCall("input"))
                                        .barrier(new ContainsFunctionCall("sanitize"))
                        )
                )
                .select(
                        new DefaultFlowHandler("Unsanitized input found")
                );
    }
}
