package app.listeners;

import java.util.HashMap;

/**
 * Fixes the type argument to HashMap<String, Object>. Its getType() is used when converting notes.
 */
class PaymentResponseType extends vd.a_2<HashMap<String, Object>> {
    public PaymentResponseType() {
    }
}
