/*
 * Gives Gson the runtime type HashMap<String, Object> for parsing the confirmation's data object.
 */
package app.dalrebex;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class DthMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public DthMapTypeToken() {
    }
}
