package app.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import json.JsonArrayWrapper;

/**
 * The wallet list as the server sent it (a JSON array of row objects); getTransaction gives
 * each row.
 */
public class TransactionList extends JsonArrayWrapper {

    public TransactionList(String json) throws JSONException {
        super(json);
    }

    public TransactionList(JSONArray source) {
        super(source);
    }

    public Transaction getTransaction(int index) throws JSONException {
        Object value = get(index);
        if (value instanceof Transaction) {
            return (Transaction) value;
        }
        if (value instanceof JSONObject) {
            return new Transaction((JSONObject) value);
        }
        throw new JSONException("Value at " + index + " is not a JSONObject");
    }
}
