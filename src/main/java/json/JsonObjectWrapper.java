package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The app's JSON object: an org.json.JSONObject whose nested objects and arrays come back as
 * JsonObjectWrapper / JsonArrayWrapper. The put* methods that take the value first
 * (putValue, putString, putInt, putField, put(Object, String)) store value under key.
 */
public class JsonObjectWrapper extends JSONObject {

    /** The explicit JSON null. */
    public static final Object NULL_VALUE = JSONObject.NULL;

    public JsonObjectWrapper() {
        super();
    }

    public JsonObjectWrapper(String json) throws JSONException {
        super(json);
    }

    /** Shallow copy of another object's entries. */
    public JsonObjectWrapper(JSONObject source) {
        super();
        if (source != null) {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    super.put(key, source.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    static Object wrapValue(Object value) {
        if (value instanceof JSONObject && !(value instanceof JsonObjectWrapper)) {
            return new JsonObjectWrapper((JSONObject) value);
        }
        if (value instanceof JSONArray && !(value instanceof JsonArrayWrapper)) {
            return new JsonArrayWrapper((JSONArray) value);
        }
        return value;
    }

    @Override
    public Object get(String name) throws JSONException {
        return wrapValue(super.get(name));
    }

    @Override
    public Object opt(String name) {
        return wrapValue(super.opt(name));
    }

    public Object getValue(String name) throws JSONException {
        return get(name);
    }

    public boolean hasKey(String name) {
        return has(name);
    }

    @Override
    public JsonObjectWrapper getJSONObject(String name) throws JSONException {
        Object value = get(name);
        if (value instanceof JsonObjectWrapper) {
            return (JsonObjectWrapper) value;
        }
        throw new JSONException("Value at " + name + " is not a JSONObject");
    }

    public JsonObjectWrapper getObject(String name) throws JSONException {
        return getJSONObject(name);
    }

    public JsonObjectWrapper getJsonObject(String name) throws JSONException {
        return getJSONObject(name);
    }

    @Override
    public JsonArrayWrapper getJSONArray(String name) throws JSONException {
        Object value = get(name);
        if (value instanceof JsonArrayWrapper) {
            return (JsonArrayWrapper) value;
        }
        throw new JSONException("Value at " + name + " is not a JSONArray");
    }

    public JsonArrayWrapper getArray(String name) throws JSONException {
        return getJSONArray(name);
    }

    public JsonArrayWrapper getJsonArray(String name) throws JSONException {
        return getJSONArray(name);
    }

    /** The keys of this object, as an array (null when empty, like names()). */
    @Override
    public JsonArrayWrapper names() {
        JSONArray names = super.names();
        return names == null ? null : new JsonArrayWrapper(names);
    }

    public JsonArrayWrapper getArray() {
        return names();
    }

    public JsonArrayWrapper getJsonArray() {
        return names();
    }

    public JsonArrayWrapper getNames() {
        return names();
    }

    /** The object held under name, or null; the object itself is left as it is. */
    public JsonObjectWrapper unwrap(String name) {
        Object value = opt(name);
        return value instanceof JsonObjectWrapper ? (JsonObjectWrapper) value : null;
    }

    public JsonObjectWrapper put(Object value, String name) throws JSONException {
        super.put(name, value);
        return this;
    }

    public JsonObjectWrapper put(String value, String name) throws JSONException {
        super.put(name, value);
        return this;
    }

    public JsonObjectWrapper putValue(Object value, String name) throws JSONException {
        super.put(name, value);
        return this;
    }

    public JsonObjectWrapper putOptional(Object value, String name) throws JSONException {
        super.putOpt(name, value);
        return this;
    }

    public JsonObjectWrapper putRaw(String name, Object value) throws JSONException {
        super.put(name, value);
        return this;
    }

    public JsonObjectWrapper putString(String value, String name) throws JSONException {
        super.put(name, value);
        return this;
    }

    public JsonObjectWrapper putField(String value, String name) throws JSONException {
        super.put(name, value);
        return this;
    }

    public JsonObjectWrapper putInt(int value, String name) throws JSONException {
        super.put(name, value);
        return this;
    }

    public JsonObjectWrapper putBoolean(String name, boolean value) throws JSONException {
        super.put(name, value);
        return this;
    }

    /** Obfuscated name of has(). */
    public boolean i(String name) {
        return has(name);
    }

    /** Obfuscated name of getString(). */
    public String h(String name) throws JSONException {
        return getString(name);
    }

    /** Obfuscated name of get(). */
    public Object a(String name) throws JSONException {
        return get(name);
    }

    /** Obfuscated name of getJSONArray(). */
    public JsonArrayWrapper e(String name) throws JSONException {
        return getJSONArray(name);
    }

    /** Obfuscated name of getJSONObject(). */
    public JsonObjectWrapper f(String name) throws JSONException {
        return getJSONObject(name);
    }
}
