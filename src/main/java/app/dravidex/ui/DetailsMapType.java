/*
 * Gives Gson the generic type HashMap<String, Object> for parsing operator entries.
 */
package app.dravidex.ui;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class DetailsMapType extends TypeToken<HashMap<String, Object>> {
    public DetailsMapType() {
    }
}
