/*
 * Callback that receives a query after its accept() has run.
 */
package cn.edu.zenvaro.codegraphql.core.query;

public interface IQueryHandler {
    void handle(IQuery query);
}
