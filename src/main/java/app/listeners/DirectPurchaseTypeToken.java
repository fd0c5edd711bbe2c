package app.listeners;

import java.util.LinkedHashMap;

/**
 * Used only for its getType() result when each data item is parsed into a LinkedHashMap<String,
 * Object>.
 */
class DirectPurchaseTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public DirectPurchaseTypeToken() {
    }
}
