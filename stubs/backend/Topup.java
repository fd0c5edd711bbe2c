// Stand-in of the app's backend for running under Robolectric: area F, wallet top-up (payment requests, gateway orders, UPI QR / collect).
package backend;

import static backend.Backend.fail;
import static backend.Backend.list;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.str;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Topup {

    private Topup() {
    }

    /** A refused order: the order readers branch on its status_code (ERRKYC opens the KYC sheet, others the message). */
    static Map<String, Object> refused(String message) {
        Map<String, Object> r = fail(message);
        r.put("status_code", "ERR");
        return r;
    }

    static void register() {
        // The company's and the parent's accounts with their deposit modes (the Fund Request tabs list a bank's modes).
        Backend.on("PaymentRequestTypes", false, q -> list("data", Profile.forParent(q, false)));
        // Manual payment request (multipart with the slip as "attachment"): pending until the account's owner acts
        // (the parent, or the company for its own accounts, parent "0").
        Backend.on("PaymentRequest", false, q -> {
            BigDecimal amount = Flow.money(q, "amount");
            if (amount == null) return fail("Enter a valid amount");
            if (q.get("refid").isEmpty()) return fail("Enter reference number");
            if (Flow.find("payment_requests", "ref_id", q.get("refid")) != null) return fail("Reference number already used");
            Map<String, Object> type = Flow.find("payment_types", "id", q.get("typeid"));
            Flow.add("payment_requests", q, "txn_id", "PR" + (++Store.seq), "role", str(q.user, "rolename"),
                    "parent", type == null ? str(q.user, "parent") : str(type, "parent"),
                    "type", type == null ? q.get("requesttype") : str(type, "name"), "type_id", q.get("typeid"), "mode", q.get("mode"),
                    "code", q.get("banktype"), "amount", Store.fmt(amount), "charges", "0.00", "user_charges", "0.00", "ref_id", q.get("refid"),
                    "ref_id2", q.get("dummy"), "remarks", q.get("bankname"), "attachment", q.get("attachment"), "status", "PENDING",
                    "executive", "", "res_date", "");
            return ok("Payment request of Rs." + Store.fmt(amount) + " submitted");
        });
        Backend.on("paymentrequest_history", false, q -> list("data", Reports.page(q, byStatus(q, Flow.dated(q, Flow.mine("payment_requests", q), "date")))));

        // sPay: the services of the user's menu that pay through recharge or BBPS screens.
        Backend.on("Spay_Types", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : Profile.forRole(Store.table("menu"), q.user)) {
                String mt = str(m, "mtype");
                if (mt.equals("SERVICES") || mt.equals("BBPS")) rows.add(obj("service_type", str(m, "type"), "name", str(m, "name"),
                        "ser_img", str(m, "image"), "type", mt));
            }
            return list("data", rows);
        });

        // Payment gateway: order, then the gateway result (PG_ini_Update) credits the wallet; cancel; status; history.
        Backend.on("PG_Payment", false, q -> {
            BigDecimal amount = Flow.money(q, "amount");
            if (amount == null) return refused("Enter a valid amount");
            BigDecimal limit = Store.amt(str(q.user, "pg_limit"));
            if (limit != null && amount.compareTo(limit) > 0) return refused("Maximum Rs." + Store.fmt(limit) + " per payment");
            BigDecimal fee = Flow.charge(amount, str(Store.map(Store.seed, "pg"), "charge_pct"), "0");
            String email = q.get("email").isEmpty() ? str(Store.map(q.user, "profile"), "email") : q.get("email");
            String mobile = q.any("custmobile", "mobile").isEmpty() ? str(q.user, "mobile") : q.any("custmobile", "mobile");
            Map<String, Object> o = Flow.add("pg_orders", q, "txn_id", "PG" + (++Store.seq) + Store.hex(2).toUpperCase(), "order_id", "ORD" + Store.hex(5),
                    "pg_id", "1", "gateway", q.get("gateway"), "amount", Store.fmt(amount), "pr_amount", Store.fmt(amount.subtract(fee)),
                    "charges", Store.fmt(fee), "mobile", mobile, "email", email, "status", "PENDING", "bank_ref", "", "mode", "");
            Map<String, Object> c = Store.map(Store.seed, "config");
            return ok("Order created", "status_code", "TXN", "mobile", mobile, "email", email, "txn_id", str(o, "txn_id"), "txnid", str(o, "txn_id"), "amount", Store.fmt(amount),
                    "pr_amount", str(o, "pr_amount"), "order_id", str(o, "order_id"), "gateway", q.get("gateway"), "pg_id", "1",
                    "name", str(q.user, "name"), "notes", obj("purpose", "Wallet top-up", "userid", str(q.user, "userid")), "udf1", str(q.user, "userid"), "udf2", "", "udf3", "", "udf4", "", "udf5", "",
                    "url", "", "MERCHANT_KEY", str(c, "MERCHANT_KEY"), "SALT", str(c, "SALT"));
        });
        Backend.on("PG_ini_Update", false, q -> {
            Map<String, Object> o = Flow.find("pg_orders", "txn_id", q.get("txnid"));
            if (o == null || !str(o, "userid").equals(str(q.user, "userid"))) return fail("Order not found");
            if (!"PENDING".equals(str(o, "status"))) return fail("Order already " + str(o, "status"));
            String st = q.any("getpaytxnstatus", "getpaystatus", "getpaypaymentstatus", "status").toUpperCase();
            BigDecimal paid = Store.amt(q.any("getpaytxnamount", "amount"));
            if ((st.equals("SUCCESS") || st.equals("CAPTURED")) && paid != null && paid.compareTo(Store.amt(str(o, "amount"))) == 0) {
                settle(q.user, o, q.get("getpaypaymentmode"));
                return ok("Rs." + str(o, "pr_amount") + " added to your wallet", "balance", str(q.user, "balance"));
            }
            o.put("status", "FAILED");
            return fail("Payment failed: " + q.any("getpaymessage", "error_msg"));
        });
        // Also the sign-up fee checkout's cancel (CreateAccountGateway), sent before any login: its txnid is the new account's reg_txn.
        Backend.on("PGPaymentCancel", true, q -> {
            q.user = Store.session(q.get("token"), q.get("userid"));
            if (q.user == null) {
                Map<String, Object> a = null;
                for (Map<String, Object> r : Store.accounts) if (!q.get("txnid").isEmpty() && q.get("txnid").equals(str(r, "reg_txn"))) a = r;
                if (a == null) return obj("Action", "5", "message", "Session expired. Please login again.");
                if ("PENDING".equals(str(a, "reg_fee_status"))) a.put("reg_fee_status", "CANCELLED");
                return ok("Registration fee " + str(a, "reg_fee_status").toLowerCase());
            }
            Map<String, Object> o = Flow.find("pg_orders", "txn_id", q.get("txnid"));
            if (o != null && str(o, "userid").equals(str(q.user, "userid")) && "PENDING".equals(str(o, "status"))) {
                o.put("status", "CANCELLED");
                o.put("remarks", q.get("error_msg"));
            }
            Map<String, Object> r = Profile.profile(q.user);
            r.put("message", o == null ? "Order not found" : "Payment " + str(o, "status").toLowerCase());
            return r;
        });
        // The gateways open to the user (both callers, PaymentActivity and PaymentGatewayFragment, list them from this reply).
        Backend.on("PG_Status", false, q -> list("data", Flow.t("gateways")));
        Backend.on("PG_History", false, q -> {
            List<Map<String, Object>> rows = byStatus(q, Flow.dated(q, Flow.mine("pg_orders", q), "date"));
            if (!q.get("txn_id").isEmpty()) rows.removeIf(o -> !str(o, "txn_id").equals(q.get("txn_id")));
            // The report (PaymentReportAdapter) shows pay_status (Success / Pending / FAILURE / CANCEL), reason and r_amount.
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : Reports.page(q, rows)) {
                Map<String, Object> r = new java.util.LinkedHashMap<>(o);
                String st = str(o, "status");
                r.put("pay_status", st.equals("SUCCESS") ? "Success" : st.equals("PENDING") ? "Pending" : st.equals("CANCELLED") ? "CANCEL" : "FAILURE");
                r.put("reason", str(o, "remarks"));
                r.put("r_amount", st.equals("SUCCESS") ? str(o, "pr_amount") : "0.00");
                out.add(r);
            }
            return list("data", out);
        });
        Backend.on("ReasonPGLimit", false, q -> {
            if (Store.amt(q.get("pg_limit")) == null) return fail("Enter a valid limit");
            Map<String, Object> m = q.get("memberid").isEmpty() ? null : Network.member(q.user, q.get("memberid"));
            if (m != null) {
                m.put("pg_limit", q.get("pg_limit"));
                return ok("PG limit updated");
            }
            if (q.get("reason").isEmpty()) return fail("Enter reason");
            Flow.add("limit_requests", q, "kind", "PG", "limit", q.get("pg_limit"), "reason", q.get("reason"), "status", "PENDING");
            return ok("Limit request sent");
        });

        // UPI: dynamic QR order (paid by the payer's app; see payUpi), collect request to a VPA, status, limit, history.
        Backend.on("upi_txn_new", false, q -> {
            if (!"Active".equals(str(q.user, "upi_status"))) return fail("UPI top-up is not enabled");
            BigDecimal amount = Store.amt(q.get("amount"));
            String vpa = "m" + str(q.user, "userid") + "@upi";
            Map<String, Object> o = Flow.add("upi_orders", q, "txn_id", "UPI" + (++Store.seq) + Store.hex(2).toUpperCase(), "vpa", vpa,
                    "amount", amount == null ? "" : Store.fmt(amount), "status", "PENDING", "payer", "", "utr", "");
            String link = "upi://pay?pa=" + vpa + "&pn=Wallet&tr=" + str(o, "txn_id") + (amount == null ? "" : "&am=" + Store.fmt(amount));
            Map<String, Object> r = ok("Scan and pay", "txnid", str(o, "txn_id"), "time_sec", "300", "sec_color", "#D32F2F",
                    "amount", str(o, "amount"), "upi_option", "1", "logo", "", "qr_psp_url", link, "qr_img_url", "", "download", "",
                    "name", str(q.user, "name"), "note", "Amount is credited after payment", "note_color", "#000000", "note_font_size", "12",
                    "Message", "Pay with any UPI app", "Text", "", "Fontcolor", "#000000", "FontSize", "14", "Color", "#FFFFFF");
            // The field the status check asks for (the amount paid).
            r.put("upi_status_check", List.of(obj("name", "Amount", "rname", "amount", "itype", "number", "min_digits", "1", "max_digits", "6",
                    "value", List.of())));
            r.put("return_data", obj("txnid", str(o, "txn_id")));
            return r;
        });
        Backend.on("upi_status", false, q -> {
            List<Map<String, Object>> mine = Flow.mine("upi_orders", q);
            Map<String, Object> o = q.get("txnid").isEmpty() ? (mine.isEmpty() ? null : mine.get(0)) : Flow.find("upi_orders", "txn_id", q.get("txnid"));
            if (o == null || !str(o, "userid").equals(str(q.user, "userid"))) return fail("Order not found");
            if ("SUCCESS".equals(str(o, "status"))) return ok("Payment received", "Stock_Msg", "Rs." + str(o, "amount") + " added. Balance Rs." + str(q.user, "balance"));
            return fail("Payment " + str(o, "status").toLowerCase());
        });
        // Collect: the payer approves in their own UPI app (not here), so the request stays PENDING (payUpi pays it); the reply is read as "Message".
        Backend.on("upi_collect", false, q -> {
            BigDecimal amount = Flow.money(q, "amount");
            Map<String, Object> payer = Flow.find("upi_payers", "vpa", q.get("vpa"));
            Map<String, Object> r = amount == null ? fail("Enter a valid amount") : payer == null ? fail("Invalid UPI ID") : null;
            if (r == null) {
                Map<String, Object> o = Flow.add("upi_orders", q, "txn_id", "UPI" + (++Store.seq) + Store.hex(2).toUpperCase(), "vpa", q.get("vpa"),
                        "amount", Store.fmt(amount), "status", "PENDING", "payer", q.get("vpa"), "utr", "", "remarks", q.get("remarks"));
                r = ok("Collect request of Rs." + Store.fmt(amount) + " sent to " + q.get("vpa") + " (" + str(o, "txn_id") + "): PENDING", "txn_id", str(o, "txn_id"));
            }
            r.put("Message", r.get("message"));
            return r;
        });
        Backend.on("UPI_Limit", false, q -> {
            Map<String, Object> m = q.get("memberid").isEmpty() ? q.user : Network.member(q.user, q.get("memberid"));
            if (m == null) return fail("Member not found");
            if (!q.get("upistatus").isEmpty()) m.put("upi_status", q.get("upistatus"));
            if (Store.amt(q.get("upi_limit")) != null) m.put("upi_limit", q.get("upi_limit"));
            return ok("UPI settings updated", "upi_status", str(m, "upi_status"), "upi_limit", str(m, "upi_limit"));
        });
        Backend.on("UPI_Payment_History", false, q -> {
            List<Map<String, Object>> rows = byStatus(q, Flow.dated(q, Flow.mine("upi_orders", q), "date"));
            if (!q.get("Txnid").isEmpty()) rows.removeIf(o -> !str(o, "txn_id").equals(q.get("Txnid")));
            return list("data", Reports.page(q, rows));
        });
    }

    /** Test hook: a copy of a table of the state (e.g. "payment_requests"). */
    public static synchronized List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : Flow.t(table)) out.add(new java.util.LinkedHashMap<>(r));
        return out;
    }

    /** Test hook: an account's wallet balance. */
    public static synchronized String balance(String userid) {
        return str(Store.account(userid), "balance");
    }

    /** Test harness hook: the payer's UPI app pays a pending QR order (amount required when the order has none). */
    public static synchronized boolean payUpi(String txnid, String amount) {
        Map<String, Object> o = Flow.find("upi_orders", "txn_id", txnid);
        if (o == null || !"PENDING".equals(str(o, "status"))) return false;
        if (str(o, "amount").isEmpty()) o.put("amount", Store.fmt(Store.amt(amount)));
        settle(Store.account(str(o, "userid")), o, "UPI");
        return true;
    }

    /** Credits the wallet for a paid order (amount less charges) and marks it SUCCESS. */
    static void settle(Map<String, Object> a, Map<String, Object> o, String mode) {
        BigDecimal amount = Store.amt(str(o, "amount"));
        BigDecimal net = str(o, "pr_amount").isEmpty() ? amount : Store.amt(str(o, "pr_amount"));
        Map<String, Object> t = Store.post(a, "TOPUP", "Wallet top-up (" + (mode.isEmpty() ? "PG" : mode) + ")", "TOPUP", str(a, "mobile"),
                amount, net, BigDecimal.ZERO, "CR", "SUCCESS", "Wallet");
        o.put("status", "SUCCESS");
        o.put("utr", str(t, "opid"));
        o.put("bank_ref", str(t, "opid"));
        o.put("mode", mode);
    }

    static List<Map<String, Object>> byStatus(Backend.Req q, List<Map<String, Object>> rows) {
        String s = q.any("status", "Status", "txnstatus");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) if (s.isEmpty() || s.equalsIgnoreCase("ALL") || s.equalsIgnoreCase(str(r, "status"))) out.add(r);
        return out;
    }
}
