/*
 * Gives Gson the full HashMap<String, Object> type, which erasure would lose.
 */
package app.listeners;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class BusSeatsTypeToken extends TypeToken<HashMap<String, Object>> {
    public BusSeatsTypeToken() {}
}
