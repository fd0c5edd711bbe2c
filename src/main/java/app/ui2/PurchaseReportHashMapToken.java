/*
 * Gson type token that decodes return_data into an unordered map.
 */
package app.ui2;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class PurchaseReportHashMapToken extends TypeToken<HashMap<String, Object>> {
    PurchaseReportHashMapToken() {
    }
}
