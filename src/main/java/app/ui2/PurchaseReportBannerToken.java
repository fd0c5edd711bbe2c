package app.ui2;

import java.util.LinkedHashMap;

/**
 * Its getType() gives the map type for each BANNERS entry.
 */
class PurchaseReportBannerToken extends vd.a_2<LinkedHashMap<String, Object>> {
    PurchaseReportBannerToken() {
    }
}
