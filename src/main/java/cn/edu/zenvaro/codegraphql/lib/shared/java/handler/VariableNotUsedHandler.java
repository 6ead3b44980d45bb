/*
 * Prints a fixed message for every query, without checking whether the query is empty or what it
 * holds.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.java.handler;

import cn.edu.zenvaro.codegraphql.core.query.IQuery;
import cn.edu.zenvaro.codegraphql.core.query.IQueryHandler;

public class VariableNotUsedHandler implements IQueryHandler {
    @Override
    public void handle(IQuery query) {
        System.out.println("VariableNotUsed found");
    }
}
