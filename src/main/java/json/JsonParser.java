package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads one JSON value from text (org.json.JSONTokener); objects and arrays come back as
 * JsonObjectWrapper / JsonArrayWrapper, so callers can test the reply's shape with instanceof.
 */
public class JsonParser extends JSONTokener {

    public JsonParser(String json) {
        super(json);
    }

    @Override
    public Object nextValue() throws JSONException {
        Object value = super.nextValue();
        if (value instanceof JSONObject) {
            return new JsonObjectWrapper((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new JsonArrayWrapper((JSONArray) value);
        }
        return value;
    }

    public Object parse() throws JSONException {
        return nextValue();
    }

    public Object getValue() throws JSONException {
        return nextValue();
    }
}
