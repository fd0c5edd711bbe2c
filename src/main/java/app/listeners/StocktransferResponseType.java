/*
 * Gson type token for HashMap<String, Object>, used to parse stock-request rows.
 */
package app.listeners;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class StocktransferResponseType extends TypeToken<HashMap<String, Object>> {
    public StocktransferResponseType() {
    }
}
