/*
 * Gives Gson the HashMap<String, Object> type used to parse the BillDetails object.
 */
package app.payment.topup;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class BillDetailsTypeToken extends TypeToken<HashMap<String, Object>> {
}
