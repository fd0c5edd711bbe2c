/*
 * Gson type token for parsing an rdata object into a HashMap.
 */
package app.beneficiary;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

final class HashMapRdataToken extends TypeToken<HashMap<String, Object>> {
}
