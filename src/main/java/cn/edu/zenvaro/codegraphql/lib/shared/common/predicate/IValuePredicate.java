/*
 * Declares a single test over an AstNode with no vertex argument.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.common.predicate;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;

public interface IValuePredicate {
    boolean test(AstNode node);
}
