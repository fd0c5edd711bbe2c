package app.listeners;

import java.util.HashMap;

import types.GenericTypeToken;

/**
 * Fixes the generic type so service entries decode as HashMap<String, Object> through Gson.
 */
class TransactionHistoryTypeToken extends GenericTypeToken<HashMap<String, Object>> {
    public TransactionHistoryTypeToken(){}
}
