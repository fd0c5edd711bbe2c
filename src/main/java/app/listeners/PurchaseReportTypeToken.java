/*
 * Carries the LinkedHashMap<String, Object> target type that Gson needs to parse purchase-report
 * rows.
 */
package app.listeners;

import java.util.LinkedHashMap;

import types.GenericTypeToken;

class PurchaseReportTypeToken extends GenericTypeToken<LinkedHashMap<String, Object>> {
    public PurchaseReportTypeToken(){}
}
