/*
 * Gson TypeToken giving the generic HashMap<String, Object> type for fromJson.
 */
package app.payment.ui;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class PaymentMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public PaymentMapTypeToken() {}
}
