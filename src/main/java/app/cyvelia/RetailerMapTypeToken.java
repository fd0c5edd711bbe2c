/*
 * Captures HashMap<String, Object> as a runtime type for Gson to build each menu item.
 */
package app.cyvelia;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class RetailerMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public RetailerMapTypeToken() {
    }
}
