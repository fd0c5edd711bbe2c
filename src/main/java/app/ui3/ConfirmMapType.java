/*
 * Gives Gson the HashMap<String, Object> type used when parsing confirm response data.
 */
package app.ui3;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class ConfirmMapType extends TypeToken<HashMap<String, Object>> {
    public ConfirmMapType() {}
}
