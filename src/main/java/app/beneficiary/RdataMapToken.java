/*
 * Gson type token for parsing a bank-lookup rdata element into a LinkedHashMap.
 */
package app.beneficiary;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

final class RdataMapToken extends TypeToken<LinkedHashMap<String, Object>> {
}
