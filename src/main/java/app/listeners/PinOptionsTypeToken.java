/*
 * Subclass that keeps the LinkedHashMap<String, Object> type, so that getType() can pass it to
 * Gson in PinOptionsCallback.
 */
package app.listeners;

import reflect.TypeToken;

import java.util.LinkedHashMap;

class PinOptionsTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public PinOptionsTypeToken() {
    }
}
