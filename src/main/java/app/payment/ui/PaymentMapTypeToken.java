package app.payment.ui;

import java.util.HashMap;

/**
 * Fixes the generic argument to HashMap<String, Object>; it holds no state.
 */
class PaymentMapTypeToken extends vd.a_2<HashMap<String, Object>> {
    public PaymentMapTypeToken() {}
}
