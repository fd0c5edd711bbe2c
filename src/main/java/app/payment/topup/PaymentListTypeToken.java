/*
 * Gives Gson the HashMap<String, Object> type used to parse each ddslick array item.
 */
package app.payment.topup;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class PaymentListTypeToken extends TypeToken<HashMap<String, Object>> {
}
