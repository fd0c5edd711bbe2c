/*
 * Gson type token that makes fromJson build a String-keyed HashMap.
 */
package app.booking;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class PackageDetailListToken extends TypeToken<HashMap<String, Object>> {
}
