package json;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The app's JSON array: an org.json.JSONArray whose objects and arrays come back as
 * JsonObjectWrapper / JsonArrayWrapper.
 */
public class JsonArrayWrapper extends JSONArray {

    public JsonArrayWrapper() {
        super();
    }

    public JsonArrayWrapper(String json) throws JSONException {
        super(json);
    }

    /** Shallow copy of another array's elements. */
    public JsonArrayWrapper(JSONArray source) {
        super();
        if (source != null) {
            for (int i = 0; i < source.length(); i++) {
                super.put(source.opt(i));
            }
        }
    }

    @Override
    public Object get(int index) throws JSONException {
        return JsonObjectWrapper.wrapValue(super.get(index));
    }

    @Override
    public Object opt(int index) {
        return JsonObjectWrapper.wrapValue(super.opt(index));
    }

    @Override
    public JsonObjectWrapper getJSONObject(int index) throws JSONException {
        Object value = get(index);
        if (value instanceof JsonObjectWrapper) {
            return (JsonObjectWrapper) value;
        }
        throw new JSONException("Value at " + index + " is not a JSONObject");
    }

    public JsonObjectWrapper getObject(int index) throws JSONException {
        return getJSONObject(index);
    }

    public JsonObjectWrapper getJsonObject(int index) throws JSONException {
        return getJSONObject(index);
    }

    public JsonObjectWrapper getObjectAt(int index) throws JSONException {
        return getJSONObject(index);
    }

    @Override
    public JsonArrayWrapper getJSONArray(int index) throws JSONException {
        Object value = get(index);
        if (value instanceof JsonArrayWrapper) {
            return (JsonArrayWrapper) value;
        }
        throw new JSONException("Value at " + index + " is not a JSONArray");
    }

    public int size() {
        return length();
    }

    /** Obfuscated name of length(). */
    public int g() {
        return length();
    }

    public JsonArrayWrapper add(Object value) {
        put(value);
        return this;
    }

    public JsonArrayWrapper add(int value) {
        put(value);
        return this;
    }

    /** The element at index (the callers only step over it). */
    public Object seek(int index) {
        return opt(index);
    }

    /** The amount text at index. */
    public String getAmount(int index) throws JSONException {
        return getString(index);
    }

    public Object getItem(int index) throws JSONException {
        return get(index);
    }

    /** Obfuscated name of getJSONObject(). */
    public JsonObjectWrapper d(int index) throws JSONException {
        return getJSONObject(index);
    }

    /** R8 name of get(int) used by some callers; an index out of range gives null. */
    public Object a(int index) {
        return opt(index);
    }
}
