package app.ui2;

import java.util.LinkedHashMap;

/**
 * Its getType() gives the map type for each BALANCE entry.
 */
class PurchaseReportBalanceToken extends vd.a_2<LinkedHashMap<String, Object>> {
    PurchaseReportBalanceToken() {
    }
}
