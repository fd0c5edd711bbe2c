package app.model;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonObjectWrapper;

/**
 * One row of the wallet list: the JSON object of the row, read with getString.
 */
public class Transaction extends JsonObjectWrapper {

    public Transaction(String json) throws JSONException {
        super(json);
    }

    public Transaction(JSONObject source) {
        super(source);
    }
}
