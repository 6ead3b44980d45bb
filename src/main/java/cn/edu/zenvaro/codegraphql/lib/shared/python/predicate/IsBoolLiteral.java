/*
 * Value predicate that accepts a node only if it is a boolean Literal whose value equals the one
 * given at construction.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.python.predicate;

import cn.edu.zenvaro.codegraphql.core.ast.node.AstNode;
import cn.edu.zenvaro.codegraphql.core.ast.node.Literal;
import cn.edu.zenvaro.codegraphql.lib.shared.common.predicate.IValuePredicate;

public class IsBoolLiteral implements IValuePredicate {
    private final boolean value;

    public IsBoolLiteral(boolean value) {
        this.value = value;
    }

    @Override
    public boolean test(AstNode node) {
        if (!(node instanceof Literal literal)) {
            return false;
        }

        // Checking isBool first means getBoolValue is read only on boolean literals.
        if (!literal.isBool()) {
            return false;
        }

        return literal.getBoolValue() == value;
    }
}
