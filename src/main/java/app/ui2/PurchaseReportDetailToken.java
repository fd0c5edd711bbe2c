package app.ui2;

import java.util.LinkedHashMap;

/**
 * Its getType() gives the map type for each DETAILS entry.
 */
class PurchaseReportDetailToken extends vd.a_2<LinkedHashMap<String, Object>> {
    PurchaseReportDetailToken() {
    }
}
