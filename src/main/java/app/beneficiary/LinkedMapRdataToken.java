/*
 * Gson type token for parsing an rdata array element into a LinkedHashMap.
 */
package app.beneficiary;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

final class LinkedMapRdataToken extends TypeToken<LinkedHashMap<String, Object>> {
}
