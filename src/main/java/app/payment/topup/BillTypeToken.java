/*
 * Gives Gson the HashMap<String, Object> type used to parse the data object.
 */
package app.payment.topup;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class BillTypeToken extends TypeToken<HashMap<String, Object>> {
}
