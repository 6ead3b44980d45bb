/*
 * Represents creating an object of a named class with an ordered argument list, as a Value. The
 * builder collects arguments one at a time and requires only the class name. It hands its own list
 * to the node, whose constructor flattens each argument in order before postBuild adds the
 * builder's raw properties.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

public class ClassInstanceCreation extends Value {

    private final String className;
    private final List<AstNode> arguments;

    private ClassInstanceCreation(String astType, JSONObject rawNode, String className, List<AstNode> arguments) {
        super(astType, rawNode);
        this.className = className;
        // Stores the builder's list itself. Arguments added through the same builder after build
        // therefore also appear in this node's list, but not among its flattened children.
        this.arguments = arguments;

        // With no arguments nothing is flattened, and the node holds only the builder's
        // properties.
        addFlattenedChildren(arguments);
    }

    private ClassInstanceCreation(String astType, JSONObject rawNode, String className, List<AstNode> arguments, String type) {
        super(astType, rawNode, type);
        this.className = className;
        this.arguments = arguments;

        addFlattenedChildren(arguments);
    }

    public static Builder builder(String astType, JSONObject rawNode) {
        return new Builder(astType, rawNode);
    }

    public String getClassName() {
        return className;
    }

    public List<AstNode> getArguments() {
        return arguments;
    }

    public static class Builder extends ValueBuilder {
        private String className;
        /**
         * Starts empty, so building with no addArgument calls yields a creation with zero
         * arguments.
         */
        private List<AstNode> arguments = new ArrayList<>();

        public Builder(String astType, JSONObject rawNode) {
            super(astType, rawNode);
        }

        public Builder setClassName(String className) {
            this.className = className;
            return this;
        }

        public Builder addArgument(AstNode argument) {
            arguments.add(argument);
            return this;
        }

        @Override
        protected void buildPreamble() {
            super.buildPreamble();
            if (className == null) {
                throw new IllegalArgumentException("ClassInstanceCreation name cannot be null.");
            }

        }

        public ClassInstanceCreation build() {
            buildPreamble();

            ClassInstanceCreation classInstanceCreation;
            if (super.type == null) {
                classInstanceCreation = new ClassInstanceCreation(astType, rawNode, className, arguments);
            } else {
                classInstanceCreation = new ClassInstanceCreation(astType, rawNode, className, arguments, type);
            }

            postBuild(classInstanceCreation);
            return classInstanceCreation;
        }

    }
}
