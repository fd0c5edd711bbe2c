/*
 * Gson type token for parsing a bdata element into a HashMap.
 */
package app.beneficiary;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

final class BdataMapToken extends TypeToken<HashMap<String, Object>> {
}
