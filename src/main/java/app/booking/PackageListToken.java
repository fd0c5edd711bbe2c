package app.booking;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

/**
 * Typed as HashMap<String, Object>. Used with each places entry.
 */
class PackageListToken extends TypeToken<HashMap<String, Object>> {
}
