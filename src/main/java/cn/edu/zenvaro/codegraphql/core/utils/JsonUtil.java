/*
 * Reads typed values out of json-simple objects parsed from an AST, in two families. The get
 * accessors require the key and throw IllegalArgumentException naming the key and the whole node.
 * The find accessors return null, so callers can test optional children. Neither family checks the
 * type, it only casts, so a value of the wrong JSON type surfaces as ClassCastException.
 * isFunctionCall combines both families to recognise a call statement by the called name.
 */
package cn.edu.zenvaro.codegraphql.core.utils;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Static accessors for a JSON AST: the get methods throw IllegalArgumentException on a missing
 * key, and the find methods and get itself return null.
 */
public class JsonUtil {
    private JsonUtil() {
    }

    public static JSONObject parseAst(String jsonAst) throws ParseException {
        final JSONParser parser = new JSONParser();
        // A document whose top level is not an object fails this cast with ClassCastException.
        return (JSONObject) parser.parse(jsonAst);
    }

    /**
     * Every node is expected to carry _type; a node without one throws here through getValue.
     */
    public static String getType(JSONObject ast) {
        return getValue(ast, "_type");
    }

    /**
     * The raw value at key, of whatever JSON type, or null when the key is absent.
     */
    public static Object get(JSONObject ast, String key) {
        return ast.get(key);
    }

    public static String getValue(JSONObject ast, String key) {
        String value = findValue(ast, key);
        if (value == null) {
            throw new IllegalArgumentException("Missing value at " + key + ": " + ast);
        }
        return value;
    }

    public static String findValue(JSONObject ast, String key) {
        Object value = ast.get(key);
        // A key mapped to JSON null is treated the same as a missing key.
        if (value == null) {
            return null;
        }
        // A value that is present but not a string throws ClassCastException instead of returning
        // null.
        return (String) value;
    }

    /**
     * Like getValue, this throws for a key mapped to JSON null as well as for an absent key;
     * findObject returns null in both cases.
     */
    public static JSONObject getObject(JSONObject ast, String key) {
        Object value = ast.get(key);
        if (value == null) {
            throw new IllegalArgumentException("Missing object at " + key + ": " + ast);
        }
        return (JSONObject) value;
    }

    public static JSONObject getObject(JSONArray array, int index) {
        // The size check comes before get, so an index past the end throws this
        // IllegalArgumentException rather than the list's IndexOutOfBoundsException.
        if (index >= array.size() || array.get(index) == null) {
            throw new IllegalArgumentException("Missing object at " + index + ": " + array);
        }
        return (JSONObject) array.get(index);
    }

    public static JSONObject findObject(JSONObject ast, String key) {
        Object value = ast.get(key);
        if (value == null) {
            return null;
        }
        return (JSONObject) value;
    }

    public static JSONArray getArray(JSONObject ast, String key) {
        Object value = ast.get(key);
        if (value == null) {
            throw new IllegalArgumentException("Missing array at " + key + ": " + ast);
        }
        return (JSONArray) value;
    }

    public static JSONArray findArray(JSONObject ast, String key) {
        Object value = ast.get(key);
        if (value == null) {
            return null;
        }
        return (JSONArray) value;
    }

    /**
     * Matches a bare statement call foo(...): an Expr whose value is a Call on a plain Name. Any
     * other func type returns false, and a missing _type or func throws.
     */
    public static boolean isFunctionCall(JSONObject ast, String functionName) {
        if (!getType(ast).equals("Expr")) return false;
        // value is read with findObject, so an Expr without a value gives false instead of
        // throwing.
        final JSONObject value = findObject(ast, "value");
        if (value == null) return false;
        if (!getType(value).equals("Call")) return false;
        final JSONObject func = getObject(value, "func");
        // For the statement print(x), func is a Name with id "print", so isFunctionCall(ast,
        // "print") is true; obj.print(x) has an Attribute func and returns false here.
        if (!getType(func).equals("Name")) return false;
        final String id = getValue(func, "id");
        return id.equals(functionName);
    }
}
