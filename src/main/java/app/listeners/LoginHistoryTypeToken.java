/*
 * Carries the HashMap<String, Object> type that Gson uses to parse login history rows.
 */
package app.listeners;

import reflect.TypeToken;

import java.util.HashMap;

class LoginHistoryTypeToken extends TypeToken<HashMap<String, Object>> {
    public LoginHistoryTypeToken() {}
}
