// Stand-in of the app's backend for running under Robolectric: area H (rest), collection / member sales / service reports, refunds.
package backend;

import static backend.Backend.fail;
import static backend.Backend.list;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.str;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Statements {

    private Statements() {
    }

    static void register() {
        Backend.on("day_collection", false, q -> {
            List<Map<String, Object>> rows = Flow.dated(q, Flow.mine("collections", q), "date");
            // Each collection also carries the member's columns of the collection list (what it owed before and after).
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> c : rows) {
                BigDecimal paid = Store.amt(str(c, "amount")), closing = Store.amt(str(c, "outstanding"));
                paid = "REVERSAL".equalsIgnoreCase(str(c, "collection_type")) ? paid.negate() : paid;
                Map<String, Object> r = new LinkedHashMap<>(c);
                r.putAll(obj("Name", str(c, "name"), "Mobile", str(c, "account"), "Opening", Store.fmt(closing.add(paid)), "Purchases", "0.00",
                        "Payments", Store.fmt(paid), "Closing", Store.fmt(closing)));
                shown.add(r);
            }
            return list("data", Reports.page(q, shown), "total", List.of(obj("totalcommission", "0.00", "totalbalance", Reports.sum(rows, "outstanding"),
                    "totalstock", Reports.sum(rows, "amount"), "totalreturn", "0.00")));
        });
        // Reports of one service type from the ledger.
        String[][] byType = {{"cmsreport", "CMS"}, {"panreport", "PAN"}, {"Buy_Insurance_Report", "INSURANCE"}};
        for (String[] t : byType) {
            Backend.on(t[0], false, q -> {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> x : Reports.filter(q, Reports.scope(q))) if (t[1].equals(str(x, "service_type"))) rows.add(x);
                return list("data", Reports.page(q, rows), "total", List.of(obj("amount", Reports.sum(rows, "amount"))), "guide", "",
                        "content_type", "", "title", t[0]);
            });
        }
        // Stock bought: the wallet credits of the caller (and its members), with date and time apart.
        Backend.on("PurchaseReport", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> x : Reports.filter(q, Reports.scope(q))) {
                if (!"CR".equals(str(x, "cr_dr")) || !"WALLET".equals(str(x, "service_type"))) continue;
                String d = str(x, "request_date");
                x.put("date", d.substring(0, 10));
                x.put("time", d.substring(11));
                x.put("remarks", str(x, "service") + " " + str(x, "account"));
                rows.add(x);
            }
            return list("data", Reports.page(q, rows), "totalamount", Reports.sum(rows, "amount"));
        });
        Backend.on("DirectPurchase", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> x : Reports.filter(q, Reports.scope(q))) {
                if (!"CR".equals(str(x, "cr_dr")) || !"WALLET".equals(str(x, "service_type"))) continue;
                Map<String, Object> a = Store.account(str(x, "userid"));
                x.put("name", str(a, "name"));
                x.put("mobile", str(a, "mobile"));
                x.put("rolename", str(a, "rolename"));
                x.put("topup", str(x, "amount"));
                x.put("sales", "0.00");
                x.put("reversal", "0.00");
                rows.add(x);
            }
            return list("data", Reports.page(q, rows), "totalamt", Reports.sum(rows, "amount"), "totalcommission", Reports.sum(rows, "commission"),
                    "totaldiscount", Reports.sum(rows, "discount"));
        });
        Backend.on("User_Monthly_Sales", false, q -> {
            Map<String, Object> m = q.get("memberid").isEmpty() ? q.user : Network.member(q.user, q.get("memberid"));
            if (m == null) return fail("Member not found");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> x : Flow.dated(q, Store.txnsOf(m), "request_date")) if ("DR".equals(str(x, "cr_dr")) && "SUCCESS".equals(str(x, "status"))) rows.add(x);
            Map<String, Object> total = obj("Total Sales", Reports.sum(rows, "amount"), "Total Margin", Reports.sum(rows, "commission"),
                    "Total Charges", Store.fmt(Store.amt(Reports.sum(rows, "charged_amt")).subtract(Store.amt(Reports.sum(rows, "amount")))
                            .add(Store.amt(Reports.sum(rows, "commission")))));
            return list("data", List.of(total), "total", List.of(total));
        });
        // Monthly commission invoices from the ledger; an upload puts that slot into verification.
        Backend.on("Invoice_History", false, Statements::invoices);
        Backend.on("Invoice_Upload", false, q -> {
            String slot = "upload2".equals(q.get("sub_type")) ? "status2" : "status";
            if (q.get("document").isEmpty() || !q.get("id").startsWith("INV" + str(q.user, "userid") + "-")) return fail("Select a document");
            uploads.put(q.get("id") + "/" + slot, "1");
            return invoices(q);
        });
        // The signature for the invoices (multipart "photo"): add and replace keep the uploaded file, delete drops it.
        Backend.on("Upload_signature", false, q -> {
            if (!"delete".equals(q.get("sub_type")) && q.get("photo").isEmpty()) return fail("Select a signature image");
            q.user.put("sign_path", "delete".equals(q.get("sub_type")) ? "" : q.get("photo"));
            return withData2(ok("delete".equals(q.get("sub_type")) ? "Signature deleted" : "Signature uploaded"), q);
        });
        // Refund of a failed transaction: OTP to the caller, then the charged amount goes back.
        Backend.on("Refund_Otp_Check", false, q -> {
            Map<String, Object> t = txn(q);
            if (t == null) return fail("Transaction not found");
            if (!"FAILED".equals(str(t, "status")) || !str(t, "refund_status").isEmpty()) return fail("Transaction is not eligible for refund");
            return Flow.sendOtp(q, "", "refund", "OTP sent to " + Auth.mask(str(q.user, "mobile")), "txn", str(t, "txn_id"));
        });
        Backend.on("Refund_Otp_Enter", false, q -> {
            Map<String, String> st = Flow.checkOtp(q, "refund");
            if (st == null) return fail("Invalid OTP");
            Map<String, Object> t = null;
            for (Map<String, Object> x : Store.txnsOf(q.user)) if (str(x, "txn_id").equals(st.get("txn"))) t = x;
            BigDecimal a = Store.amt(str(t, "charged_amt"));
            Map<String, Object> r = Store.post(q.user, str(t, "service_type"), "Refund " + str(t, "txn_id"), str(t, "op_code"), str(t, "account"),
                    a, a, BigDecimal.ZERO, "CR", "SUCCESS", str(t, "category"));
            t.put("refund_status", "REFUNDED");
            t.put("refund_txn_id", str(r, "txn_id"));
            return ok("Rs." + Store.fmt(a) + " refunded", "balance", str(q.user, "balance"));
        });
    }

    static final Map<String, String> uploads = new java.util.HashMap<>();

    /** Invoice_History and Upload_signature hand back the caller's signature as "data2", with the crop ratio (width:height) it takes. */
    static Map<String, Object> withData2(Map<String, Object> reply, Backend.Req q) {
        String sign = str(q.user, "sign_path");
        reply.put("data2", List.of(obj("userid", str(q.user, "userid"), "name", str(q.user, "name"), "sign_path", sign, "sign_status", sign.isEmpty() ? "No" : "Yes",
                "width", "3", "height", "1")));
        return reply;
    }

    static Map<String, Object> invoices(Backend.Req q) {
        Map<String, BigDecimal> months = new java.util.LinkedHashMap<>();
        for (Map<String, Object> x : Store.txnsOf(q.user)) {
            BigDecimal c = Store.amt(str(x, "commission"));
            if (!"SUCCESS".equals(str(x, "status")) || c == null || c.signum() == 0) continue;
            months.merge(str(x, "request_date").substring(0, 7), c, BigDecimal::add);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> m : months.entrySet()) {
            String id = "INV" + str(q.user, "userid") + "-" + m.getKey();
            rows.add(obj("id", id, "userid", str(q.user, "userid"), "year", m.getKey().substring(0, 4),
                    "month", new java.text.DateFormatSymbols(java.util.Locale.ENGLISH).getMonths()[Integer.parseInt(m.getKey().substring(5)) - 1],
                    "remark", "Commission Rs." + Store.fmt(m.getValue()), "remark2", "", "download", "",
                    "status", uploads.getOrDefault(id + "/status", "0"), "status2", uploads.getOrDefault(id + "/status2", "0"),
                    "upload", "1", "upload1_title", "Invoice", "upload1_text", "Upload Invoice", "upload2_title", "Signature", "upload2_text", "Upload Signature"));
        }
        return withData2(list("data", rows), q);
    }

    static Map<String, Object> txn(Backend.Req q) {
        for (Map<String, Object> x : Store.txnsOf(q.user)) if (str(x, "txn_id").equals(q.get("txnid"))) return x;
        return null;
    }
}
