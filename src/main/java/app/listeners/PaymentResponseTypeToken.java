package app.listeners;

import java.util.HashMap;

/**
 * Used only for its getType() result when the notes object is parsed into a HashMap<String,
 * Object>.
 */
class PaymentResponseTypeToken extends vd.a_2<HashMap<String, Object>> {
    public PaymentResponseTypeToken() {
    }
}
