/*
 * Gson type token whose type is HashMap<String, Object>, used to parse each operator object into a
 * map.
 */
package app.dravidex.ui;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class OperatorTypeToken extends TypeToken<HashMap<String, Object>> {
    public OperatorTypeToken() {
    }
}
