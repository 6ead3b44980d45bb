/*
 * Same shape as the call node, with a callee slot, ordered arguments and keyword entries, but
 * built through AstNode.BaseBuilder, so the function may be left null. The builder picks the typed
 * constructor only when setType was called, adds a raw hasCall property and then calls postBuild.
 * Flattened children are the function node, when present, followed by the arguments.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

public final class FunctionDef extends Instruction {

	private final List<AstNode> arguments;
	private final List<AstNode> keywords;
	private final AstNode function;

	private FunctionDef(String astType, JSONObject rawNode,
			List<AstNode> arguments, List<AstNode> keywords, AstNode function) {
		super(astType, rawNode);
		this.arguments = arguments;
		this.keywords = keywords;
		this.function = function;

		// A null function is accepted here, so it is added as a child only when set; arguments
		// still follow in order.
		if (function != null)
			addFlattenedChild(function);
		addFlattenedChildren(arguments);
	}

	private FunctionDef(String astType, JSONObject rawNode,
			List<AstNode> arguments, List<AstNode> keywords, AstNode function,
			String type) {
		super(astType, rawNode, type);
		this.arguments = arguments;
		this.keywords = keywords;
		this.function = function;

		if (function != null)
			addFlattenedChild(function);
		addFlattenedChildren(arguments);
	}

	public static Builder builder(String astType, JSONObject rawNode) {
		return new Builder(astType, rawNode);
	}

	public int argumentCount() {
		return arguments.size();
	}

	/**
	 * Returns null for any index outside 0..size-1 instead of throwing.
	 */
	public AstNode argumentAt(int index) {
		if (index < 0 || index >= arguments.size())
			return null;
		return arguments.get(index);
	}
	
	/**
	 * Scans keywords in order and returns the first Keyword with a matching arg; non-Keyword
	 * entries are ignored and no match gives null.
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

	public static class Builder extends AstNode.BaseBuilder {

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

		/**
		 * Replaces the list wholesale, so earlier addArgument calls are discarded; the node later
		 * keeps this same list object.
		 */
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

		public FunctionDef build() {
			FunctionDef functionDef;
			// Typed constructor only when setType received a non-null value; otherwise getType()
			// on the result throws PropertyNotSupportedException.
			if (type == null) {
				functionDef = new FunctionDef(astType, rawNode, arguments,
						keywords, function);
			} else {
				functionDef = new FunctionDef(astType, rawNode, arguments,
						keywords, function, type);
			}
			addRawProperty("hasCall", true);

			postBuild(functionDef);
			return functionDef;
		}

	}

}
