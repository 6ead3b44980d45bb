/*
 * Runs an inverse data-flow query, with an empty from(), using the sources, sinks and barriers
 * defined by TorchSaveDataFlowConfig. DefaultFlowHandler reports each flow found as "Bad
 * 'torch.save()' found".
 */
package cn.edu.zenvaro.query.python.torchsave;

import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.DefaultFlowHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.common.flow.data.InverseDataFlow;
import cn.edu.zenvaro.codegraphql.lib.shared.python.PythonQuery;

public class BadTorchSave extends PythonQuery {

    public static void main(String[] args) {
        new GenericQuery("BadTorchSave")
                .from()
                .where(new InverseDataFlow(new TorchSaveDataFlowConfig()))
                .select(new DefaultFlowHandler("Bad 'torch.save()' found"));
    }

}
