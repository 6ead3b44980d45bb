/*
 * Declares a single-method boolean test over a graph vertex, usable as a lambda.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.common.predicate;

import org.apache.tinkerpop.gremlin.structure.Vertex;

@FunctionalInterface
public interface IVertexPredicate {
    boolean test(Vertex vertex);
}
