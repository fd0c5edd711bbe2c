/*
 * Gson type token that decodes each BALANCE entry into a key-ordered map.
 */
package app.ui2;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class PurchaseReportBalanceToken extends TypeToken<LinkedHashMap<String, Object>> {
    PurchaseReportBalanceToken() {
    }
}
