package app.payment.ui;

import java.util.HashMap;

/**
 * Fixes the generic argument to HashMap<String, Object>. Its getType() is passed when converting
 * the notes JSON.
 */
class RazorpaySecureHashTypeToken extends vd.a_2<HashMap<String, Object>> {
    public RazorpaySecureHashTypeToken() {}
}
