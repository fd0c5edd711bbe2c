/*
 * Gson type token that decodes each BANNERS entry into a key-ordered map.
 */
package app.ui2;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class PurchaseReportBannerToken extends TypeToken<LinkedHashMap<String, Object>> {
    PurchaseReportBannerToken() {
    }
}
