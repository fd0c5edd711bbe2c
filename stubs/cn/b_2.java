package cn;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Obfuscated name of org.json.JSONObject as the callers use it (h = getString, i = has,
 * f = getJSONObject, m = names); served by the app's JSON object json.JsonObjectWrapper, which
 * callers also store it as.
 */
public class b_2 extends JsonObjectWrapper {

    public b_2(String json) throws JSONException {
        super(json);
    }

    public b_2(JSONObject source) {
        super(source);
    }

    @Override
    public b_2 f(String name) throws JSONException {
        return new b_2(getJSONObject(name));
    }

    public JsonArrayWrapper m() {
        return names();
    }
}
