/*
 * Prints a colored verdict for a finished query: green "No result" when the query is empty,
 * otherwise red "Problems found!".
 */
package cn.edu.zenvaro.codegraphql.core.query;

public class DefaultQueryHandler implements IQueryHandler {
    @Override
    public void handle(IQuery query) {
        if (query.isEmpty()) {
            System.out.println("\33[32mNo result\033[0m");
        } else {
            System.out.println("\33[31mProblems found!\033[0m");
        }
    }
}
