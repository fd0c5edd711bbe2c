/*
 * Gson type token for one OTP data object, parsed into an insertion-ordered, string-keyed map.
 */
package app.loans.ui;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class OtpDataType extends TypeToken<LinkedHashMap<String, Object>> {
    public OtpDataType() {}
}
