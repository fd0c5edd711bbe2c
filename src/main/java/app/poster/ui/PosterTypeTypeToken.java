/*
 * Gson type token for a string-keyed map, used to parse one poster type row.
 */
package app.poster.ui;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class PosterTypeTypeToken extends TypeToken<HashMap<String, Object>> {
    public PosterTypeTypeToken() {
    }
}
