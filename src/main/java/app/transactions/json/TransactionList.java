package app.transactions.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import json.JsonArrayWrapper;

/**
 * A member's list as the server sent it (a JSON array of row objects); get gives each row as
 * a Transaction.
 */
public class TransactionList extends JsonArrayWrapper {

    public TransactionList(String json) throws JSONException {
        super(json);
    }

    public TransactionList(JSONArray source) {
        super(source);
    }

    @Override
    public Transaction get(int index) throws JSONException {
        Object value = super.get(index);
        if (value instanceof Transaction) {
            return (Transaction) value;
        }
        if (value instanceof JSONObject) {
            return new Transaction((JSONObject) value);
        }
        throw new JSONException("Value at " + index + " is not a JSONObject");
    }

    public Transaction getItem(int index) throws JSONException {
        return get(index);
    }
}
