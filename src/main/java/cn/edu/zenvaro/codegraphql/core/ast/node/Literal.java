/*
 * Wraps a constant whose Java class decides which typed accessor is filled: Integer, Float,
 * Boolean and String each map to one IntrinsicTypes value, and anything else maps to UNKNOWN.
 * getValue() always holds the toString() text, so it is usable even for UNKNOWN. The builder
 * rejects a null value, which keeps the toString call in initValue from failing, and stores the
 * separate isNull flag as given.
 */
package cn.edu.zenvaro.codegraphql.core.ast.node;

import org.json.simple.JSONObject;

public class Literal extends Value {

	private IntrinsicTypes intrinsicType;
	private String stringValue;
	private Integer intValue;
	private Float floatValue;
	private Boolean boolValue;
	private String value;
	private Boolean isNull;

	private Literal(String astType, JSONObject rawNode, Object value,
			Boolean isNull) {
		super(astType, rawNode);
		initValue(value);
		this.isNull = isNull;
	}

	private void initValue(Object value) {
		// For Integer 42 this gives value "42", type INTEGER and intValue 42, while stringValue,
		// floatValue and boolValue stay null.
		this.value = value.toString();
		if (value instanceof Integer) {
			intrinsicType = IntrinsicTypes.INTEGER;
			intValue = (Integer) value;
		} else if (value instanceof Float) {
			intrinsicType = IntrinsicTypes.FLOAT;
			floatValue = (Float) value;
		} else if (value instanceof Boolean) {
			intrinsicType = IntrinsicTypes.BOOLEAN;
			boolValue = (Boolean) value;
		} else if (value instanceof String) {
			intrinsicType = IntrinsicTypes.STRING;
			stringValue = (String) value;
		} else {
			// Only these exact boxed classes are recognised; a Double 1.5 or Long 7 ends up
			// UNKNOWN with no typed getter set, though getValue() still returns "1.5" or "7".
			intrinsicType = IntrinsicTypes.UNKNOWN;
		}
	}

	private Literal(String astType, JSONObject rawNode, Object value,
			String type, Boolean isNull) {
		super(astType, rawNode, type);
		initValue(value);
		this.isNull = isNull;
	}

	public static Literal.Builder builder(String astType, JSONObject rawObject) {
		return new Literal.Builder(astType, rawObject);
	}

	/**
	 * May be null when setIsNull was never called, since the Boolean is stored as given.
	 */
	public Boolean getIsNull() {
		return isNull;
	}

	public IntrinsicTypes getIntrinsicType() {
		return intrinsicType;
	}

	public boolean isUnknown() {
		return intrinsicType == IntrinsicTypes.UNKNOWN;
	}

	public String getValue() {
		return value;
	}

	public boolean isString() {
		return intrinsicType == IntrinsicTypes.STRING;
	}

	public String getStringValue() {
		return stringValue;
	}

	public boolean isInteger() {
		return intrinsicType == IntrinsicTypes.INTEGER;
	}

	public Integer getIntegerValue() {
		return intValue;
	}

	public boolean isFloat() {
		return intrinsicType == IntrinsicTypes.FLOAT;
	}

	public Float getFloatValue() {
		return floatValue;
	}

	public boolean isBool() {
		return intrinsicType == IntrinsicTypes.BOOLEAN;
	}

	public Boolean getBoolValue() {
		return boolValue;
	}

	public static class Builder extends Value.ValueBuilder {

		private Object value;
		private Boolean isNull;

		protected Builder(String astType, JSONObject rawNode) {
			super(astType, rawNode);
		}

		public Builder setValue(Object value) {
			this.value = value;
			return this;
		}

		public Builder setIsNull(Boolean isNull) {
			this.isNull = isNull;
			return this;
		}

		protected void buildPreamble() {
			super.buildPreamble();

			if (value == null)
				throw new IllegalArgumentException("value cannot be null");
		}

		public Literal build() {
			buildPreamble();

			Literal literal;
			// Typed constructor only when a non-null type was set; otherwise isTypeSupported() is
			// false.
			if (type == null) {
				literal = new Literal(astType, rawNode, value, isNull);
			} else {
				literal = new Literal(astType, rawNode, value, type, isNull);
			}

			postBuild(literal);

			return literal;
		}

	}

	public enum IntrinsicTypes {
		UNKNOWN, INTEGER, FLOAT, STRING, BOOLEAN
	}

}
