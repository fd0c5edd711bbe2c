/*
 * Gives Gson the generic type LinkedHashMap of String to Object, used to parse the history data
 * into an ordered map.
 */
package app.listeners;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

 class TransactionHistoryTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public TransactionHistoryTypeToken() {}
}
