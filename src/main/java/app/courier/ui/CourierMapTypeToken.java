/*
 * Gson type token for a string-keyed map, used to parse one courier result row.
 */
package app.courier.ui;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class CourierMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public CourierMapTypeToken() {
    }
}
