/*
 * Represents a call node: a required callee plus ordered positional arguments and keyword entries,
 * built through the nested Builder. The builder checks that the callee is set, picks the typed or
 * untyped constructor depending on whether a type was given, records a raw hasCall property and
 * then runs postBuild. The constructor registers the callee and then each argument as flattened
 * children, while keyword entries are kept only for lookup by name.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

public final class FunctionCall extends Instruction {

	private final List<AstNode> arguments;
	private final List<AstNode> keywords;
	private final AstNode function;

	private FunctionCall(String astType, JSONObject rawNode,
			List<AstNode> arguments, List<AstNode> keywords, AstNode function) {
		super(astType, rawNode);
		this.arguments = arguments;
		this.keywords = keywords;
		this.function = function;

		// Flattened children come in this order: callee first, then arguments in list order;
		// keywords are not added.
		addFlattenedChild(function).addFlattenedChildren(arguments);
	}

	private FunctionCall(String astType, JSONObject rawNode,
			List<AstNode> arguments, List<AstNode> keywords, AstNode function,
			String type) {
		super(astType, rawNode, type);
		this.arguments = arguments;
		this.keywords = keywords;
		this.function = function;

		addFlattenedChild(function).addFlattenedChildren(arguments);
	}

	public static Builder builder(String astType, JSONObject rawNode) {
		return new Builder(astType, rawNode);
	}

	public int argumentCount() {
		return arguments.size();
	}

	/**
	 * Out-of-range indexes give null rather than an exception; with two arguments, argumentAt(2)
	 * and argumentAt(-1) both return null.
	 */
	public AstNode argumentAt(int index) {
		if (index < 0 || index >= arguments.size())
			return null;
		return arguments.get(index);
	}
	
	/**
	 * Linear scan that returns the first Keyword whose arg equals the given name; entries that are
	 * not Keyword are skipped, and a null or unmatched name yields null.
	 */
	public AstNode getKeyword(String arg) {
		for(AstNode keyword:keywords) {
			if (keyword instanceof Keyword) {
				Keyword k = (Keyword)keyword;
				if (k.getArg().equals(arg)) {
					return k;
				}
			}
		}
		return null;
	}

	public AstNode getFunction() {
		return function;
	}

	public static class Builder extends Value.ValueBuilder {

		private String type;
		private List<AstNode> arguments;
		private List<AstNode> keywords;
		private AstNode function;

		public Builder(String astType, JSONObject rawNode) {
			super(astType, rawNode);
			this.arguments = new ArrayList<AstNode>();
			this.keywords = new ArrayList<AstNode>();
		}

		public Builder setType(String type) {
			this.type = type;
			return this;
		}

		public Builder setFunction(AstNode function) {
			this.function = function;
			return this;
		}

		public Builder addArgument(AstNode argument) {
			this.arguments.add(argument);
			return this;
		}

		public Builder setArguments(List<AstNode> arguments) {
			this.arguments = arguments;
			return this;
		}

		public Builder addKeyword(AstNode keyword) {
			this.keywords.add(keyword);
			return this;
		}

		public Builder setKeywords(List<AstNode> keywords) {
			this.keywords = keywords;
			return this;
		}

		protected void buildPreamble() {
			super.buildPreamble();
			if (function == null)
				throw new IllegalArgumentException("Function cannot be null.");
		}

		public FunctionCall build() {
			buildPreamble();

			FunctionCall functionCall;
			// Without a type the untyped constructor is used, so getType() on the resulting node
			// throws PropertyNotSupportedException.
			if (type == null) {
				functionCall = new FunctionCall(astType, rawNode, arguments,
						keywords, function);
			} else {
				functionCall = new FunctionCall(astType, rawNode, arguments,
						keywords, function, type);
			}
			addRawProperty("hasCall", true);

			postBuild(functionCall);
			return functionCall;
		}

	}

}
