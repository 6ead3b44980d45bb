/*
 * Reports Python calls of the form app.run whose debug keyword is bound to a boolean literal true.
 * Vertices that contain an app.run call are the candidates. The where step keeps those whose call
 * passes such a debug keyword. Each surviving vertex is printed as a heading line followed by an
 * indented short description.
 */
package cn.edu.zenvaro.query.python.CWE_215;

import cn.edu.zenvaro.codegraphql.core.ast.node.FunctionCall;
import cn.edu.zenvaro.codegraphql.core.ast.node.Keyword;
import cn.edu.zenvaro.codegraphql.core.query.GenericQuery;
import cn.edu.zenvaro.codegraphql.core.query.GenericQueryHandler;
import cn.edu.zenvaro.codegraphql.lib.shared.python.PythonQuery;
import cn.edu.zenvaro.codegraphql.lib.shared.python.predicate.ContainsFunctionCall;
import cn.edu.zenvaro.codegraphql.lib.shared.python.predicate.IsBoolLiteral;
import cn.edu.zenvaro.codegraphql.lib.shared.python.predicate.MatchFunctionCall;

import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * find such pattern: <br>
 *
 * <pre><code>
 * app.run(debug=True)
 * </code></pre>
 * <p>
 * CWE-215: Information Exposure Through Debug Information
 */
public class FlaskDebug extends PythonQuery {

    public static void main(String[] args) {

        new GenericQuery("FlaskDebug")
                .from(new ContainsFunctionCall("app", "run"))
                .where(new MatchFunctionCall() {

                    @Override
                    public boolean match(final FunctionCall functionCall) {
                        // The pattern test fails when getKeyword yields anything that is not a
                        // Keyword, so app.run() without debug is skipped, and so is any debug
                        // value that IsBoolLiteral(true) rejects.
                        return functionCall.getKeyword("debug") instanceof Keyword keyword
                                && new IsBoolLiteral(true).test(keyword.getValue());
                    }
                })
                .select(new GenericQueryHandler() {

                    @Override
                    public void select(final Vertex vertex) {
                        System.out.println("Flask running in debug");
                        // The tab indents the vertex description under the heading printed just
                        // above, one pair of lines per match.
                        System.out.println("\t" + FlaskDebug.helper.getBriefDescription(vertex));
                    }

                });

    }

}
