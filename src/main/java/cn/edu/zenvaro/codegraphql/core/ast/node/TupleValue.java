/*
 * An ordered tuple node that registers its elements as flattened children in the order they were
 * added. Unlike ListValue, it calls the two-argument CompositeValue constructor and passes no type
 * string. The builder's element list becomes the node's list.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

public class TupleValue extends CompositeValue {

	private final List<AstNode> elements;

	protected TupleValue(String astType, JSONObject rawNode,
			List<AstNode> elements) {
		super(astType, rawNode);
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
	 * No bounds check: an index outside 0..size-1 throws IndexOutOfBoundsException from the list.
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

		public TupleValue build() {
			buildPreamble();

			TupleValue result = new TupleValue(astType, rawNode, elements);

			postBuild(result);

			return result;
		}

	}

}
