/*
 * Gson type token that lets SchemeActivityCallback parse the data object into a HashMap<String,
 * Object>.
 */
package app.scheme;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class SchemeResponseMapType extends TypeToken<HashMap<String, Object>> {
    public SchemeResponseMapType() {}
}
