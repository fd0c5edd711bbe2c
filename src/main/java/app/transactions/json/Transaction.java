package app.transactions.json;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonObjectWrapper;

/**
 * One row of a member's lists (transaction errors, messages, the distributor chain): the JSON
 * object of the row, read with getString.
 */
public class Transaction extends JsonObjectWrapper {

    public Transaction(String json) throws JSONException {
        super(json);
    }

    public Transaction(JSONObject source) {
        super(source);
    }

    /** The section under name as a list of rows. */
    public TransactionList getList(String name) throws JSONException {
        return new TransactionList(getJSONArray(name));
    }
}
