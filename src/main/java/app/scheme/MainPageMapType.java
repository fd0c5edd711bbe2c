/*
 * Gson type token that lets SchemeMainPageCallback parse each data entry into a HashMap<String,
 * Object>.
 */
package app.scheme;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class MainPageMapType extends TypeToken<HashMap<String, Object>> {
    public MainPageMapType() {}
}
