/*
 * Gives Gson the HashMap<String, Object> type used to parse the return_data object.
 */
package app.payment.topup;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class ReturnDataTypeToken extends TypeToken<HashMap<String, Object>> {
}
