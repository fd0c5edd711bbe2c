/*
 * Carries the HashMap<String, Object> target type that Gson needs to parse stock-transfer user
 * rows.
 */
package app.listeners;

import java.util.HashMap;

import types.GenericTypeToken;

class StockTransferTypeToken extends GenericTypeToken<HashMap<String, Object>> {
    public StockTransferTypeToken(){}
}
