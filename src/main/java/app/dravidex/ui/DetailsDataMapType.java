/*
 * Gives Gson the generic type HashMap<String, Object> for parsing data entries.
 */
package app.dravidex.ui;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class DetailsDataMapType extends TypeToken<HashMap<String, Object>> {
    public DetailsDataMapType() {
    }
}
