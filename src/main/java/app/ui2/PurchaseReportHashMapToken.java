package app.ui2;

import java.util.HashMap;

/**
 * Its getType() gives the map type for "return_data" in PurchaseReportCallback.
 */
class PurchaseReportHashMapToken extends vd.a_2<HashMap<String, Object>> {
    PurchaseReportHashMapToken() {
    }
}
