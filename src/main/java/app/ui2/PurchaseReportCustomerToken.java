package app.ui2;

import java.util.LinkedHashMap;

/**
 * Its getType() gives the map type for each CUSTOMERS.data entry.
 */
class PurchaseReportCustomerToken extends vd.a_2<LinkedHashMap<String, Object>> {
    PurchaseReportCustomerToken() {
    }
}
