/*
 * Gson type token that decodes each DETAILS entry into a key-ordered map.
 */
package app.ui2;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class PurchaseReportDetailToken extends TypeToken<LinkedHashMap<String, Object>> {
    PurchaseReportDetailToken() {
    }
}
