package backend;

import java.util.Map;

/** Test-side rows of the network area's stand-in tables (Store/Flow keep their members package-private). */
public final class NetworkRows {

    private NetworkRows() {
    }

    /** A pending stock request of the member to its parent, as AddStock_request stores it; returns its id. */
    public static synchronized String pendingStockRequest(String userid, String amount) {
        Map<String, Object> m = Store.account(userid);
        Map<String, Object> r = Backend.obj("id", String.valueOf(++Store.seq), "userid", userid, "date", Store.now(),
                "device", "ANDROID", "parent", Store.str(m, "parent"), "user_role", Store.str(m, "rolename"), "type", "credit",
                "req_amount", amount, "status", "PENDING", "app_amount", "", "req_date", Store.now(), "process_date", "",
                "remarks", "need stock", "parent_remarks", "", "name", Store.str(m, "name"));
        Flow.t("stock_requests").add(0, r);
        return Store.str(r, "id");
    }

    /** A field of a stock request row, null when there is none. */
    public static synchronized String stockRequest(String id, String key) {
        Map<String, Object> r = Flow.find("stock_requests", "id", id);
        return r == null ? null : Store.str(r, key);
    }

    /** The newest stock request row's field. */
    public static synchronized String newestStockRequest(String key) {
        return Flow.t("stock_requests").isEmpty() ? null : Store.str(Flow.t("stock_requests").get(0), key);
    }

    /** A pending request of the seed retailer to its distributor with a video attached, whose one button downloads it. */
    public static synchronized void videoRequest(String id, String url) {
        Flow.t("approval_requests").add(Backend.obj("id", id, "userid", "1001", "parent", "1002", "name", "Ravi Kumar", "type", "KYC Video",
                "status", "Pending", "date", Store.now(), "expiry_date", "", "txn_id", "", "reason", "", "remarks", "", "hint_en", "", "hint_ta", "",
                "hint_ma", "", "button1", "", "button2", "Download", "button1_bgcolor", "", "button2_bgcolor", "", "auth_type", "", "doc_status", "",
                "doc_status_hint", "", "doc_no_status", "", "doc_no_status_hint", "", "url_data", Backend.obj("url", url, "url_type", "VIDEO")));
    }

    /** A field of a member's request row (table approval_requests), null when there is none. */
    public static synchronized String approval(String id, String key) {
        Map<String, Object> r = Flow.find("approval_requests", "id", id);
        return r == null ? null : Store.str(r, key);
    }

    /** A rate of a margin plan (table margins, as its admin sets it) for an operator that the plan has no rate of yet. */
    public static synchronized void marginRate(String marginId, String providerKey, String type, String marginType, String margin, String maximum) {
        Flow.listOf(Flow.find("margins", "id", marginId), "rates").add(Backend.obj("id", String.valueOf(++Store.seq), "provider_key", providerKey,
                "margin", margin, "margin_type", marginType, "maximum", maximum, "type", type, "variable_id", ""));
    }
}
