/*
 * Runs a taint-flow query over vertices that contain function calls. Values returned by json.loads
 * are the taint sources, and calls matching sanitize are barriers that stop a flow. Each flow that
 * remains is reported by DefaultFlowHandler under the message "NoSqlInjection found".
 */
package cn.edu.zenvaro.query.python.CWE_943;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.taint.TaintFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.taint.TaintFlowConfig;
import cn.edu.zenvaro.codegraphql.lib.shared.python.PythonQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.python.predicate.ContainsFunctionCall;

/**
 * Everything from a 'json' module should be cleaned.
 */
public class NoSqlInjection extends PythonQuery {

    public static void main(String args[]) {
        new GenericQuery("NoSqlInjection")
                .from(new ContainsFunctionCall())
                .where(new TaintFlow(
                        new TaintFlowConfig()
                                .source(new ContainsFunctionCall("json", "loads"))
                                .barrier(new ContainsFunctionCall("sanitize"))
                ))
                .select(new DefaultFlowHandler("NoSqlInjection found"));
    }

}
