/*
 * Gson TypeToken for HashMap<String, Object>, used by RazorpaySecureHashCallback when reading
 * notes.
 */
package app.payment.ui;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class RazorpaySecureHashTypeToken extends TypeToken<HashMap<String, Object>> {
    public RazorpaySecureHashTypeToken() {}
}
