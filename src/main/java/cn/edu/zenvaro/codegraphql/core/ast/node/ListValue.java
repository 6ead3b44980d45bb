/*
 * An ordered list node whose elements are registered as flattened children in insertion order. The
 * builder collects elements one at a time and hands its own list to the node, which passes the
 * fixed type string "List" to the CompositeValue constructor.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

public final class ListValue extends CompositeValue {

	private final List<AstNode> elements;

	private ListValue(String astType, JSONObject rawNode,
			List<AstNode> elements) {
		super(astType, rawNode, "List");
		this.elements = elements;
		addFlattenedChildren(elements);
	}

	public static Builder builder(String astType, JSONObject rawNode) {
		return new Builder(astType, rawNode);
	}

	public List<AstNode> getElements() {
		return elements;
	}

	public int size() {
		return elements.size();
	}

	/**
	 * Unlike argumentAt on call nodes, an out-of-range index is not guarded and throws
	 * IndexOutOfBoundsException from the list.
	 */
	public AstNode get(int index) {
		return elements.get(index);
	}

	public static class Builder extends Value.ValueBuilder {

		private final List<AstNode> elements;

		public Builder(String astType, JSONObject rawNode) {
			super(astType, rawNode);
			elements = new ArrayList<AstNode>();
		}

		public Builder addElement(AstNode element) {
			elements.add(element);
			return this;
		}

		public ListValue build() {
			buildPreamble();

			ListValue result = new ListValue(astType, rawNode, elements);

			postBuild(result);
			
			return result;
		}

	}

}
