// Stand-in of the app's backend for running under Robolectric: area I, distributor network / members / stock transfer.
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

final class Network {

    private static String or(String v, String d) {
        return v.isEmpty() ? d : v;
    }

    private Network() {
    }

    static void register() {
        Backend.Op members = q -> list("data", memberRows(q.user));
        for (String t : new String[]{"member_balance", "StockTransferMember"}) Backend.on(t, false, members);
        Backend.on("StockTransferParent", false, q -> {
            Map<String, Object> p = Store.account(str(q.user, "parent"));
            return p == null ? fail("No parent found") : list("data", List.of(row(p)));
        });
        // Distributor -> member wallet transfer: debits the sender, credits the member, one ledger row each.
        Backend.Op transfer = q -> {
            // R2R (Retailer_Stock_Transfer): to another account of the sender's role, found by mobile.
            Map<String, Object> to = q.get("type").equalsIgnoreCase("Retailer_Stock_Transfer") ? peer(q.user, q.get("userid_mobile"))
                    : member(q.user, q.any("touserid", "userid_mobile"));
            if (to == null) return fail("Member not found");
            BigDecimal amount = Store.amt(q.any("amount", "stock"));
            if (amount == null || amount.signum() <= 0) return fail("Enter a valid amount");
            if ("REVERSAL".equalsIgnoreCase(q.get("requesttype"))) {
                // Reversal: the stock comes back from the member to the sender.
                if (Store.balance(to).compareTo(amount) < 0) return fail("Member balance is only Rs." + str(to, "balance"));
                Store.post(to, "WALLET", "Stock Reversed by " + str(q.user, "name"), "STOCK", str(q.user, "mobile"),
                        amount, amount, BigDecimal.ZERO, "DR", "SUCCESS", "Stock");
                Map<String, Object> t = Store.post(q.user, "WALLET", "Stock Reversal from " + str(to, "name"), "STOCK", str(to, "mobile"),
                        amount, amount, BigDecimal.ZERO, "CR", "SUCCESS", "Stock");
                return ok("Rs." + Store.fmt(amount) + " reversed from " + str(to, "name"), "balance", str(q.user, "balance"),
                        "txn_id", str(t, "txn_id"));
            }
            if (Store.balance(q.user).compareTo(amount) < 0) return fail("Insufficient balance");
            Map<String, Object> t = Store.post(q.user, "WALLET", "Stock Transfer to " + str(to, "name"), "STOCK", str(to, "mobile"),
                    amount, amount, BigDecimal.ZERO, "DR", "SUCCESS", "Stock");
            Store.post(to, "WALLET", "Stock Received from " + str(q.user, "name"), "STOCK", str(q.user, "mobile"),
                    amount, amount, BigDecimal.ZERO, "CR", "SUCCESS", "Stock");
            return ok("Rs." + Store.fmt(amount) + " transferred to " + str(to, "name"), "balance", str(q.user, "balance"),
                    "txn_id", str(t, "txn_id"));
        };
        for (String t : new String[]{"StockTransfer", "Retailer_Stock_Transfer"}) Backend.on(t, false, transfer);
        Backend.on("TransferReport", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : Reports.filter(q, Reports.scope(q))) if ("WALLET".equals(str(t, "service_type"))) rows.add(t);
            return list("data", Reports.page(q, rows));
        });
        // Serviceable pincodes (seed "cities"), optionally one pincode or one city; recordsTotal counts them.
        Backend.on("Pincode_List", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : Store.table("cities")) {
                if (!q.get("pincode").isEmpty() && !q.get("pincode").equals(str(c, "pincode"))) continue;
                if (!q.get("city").isEmpty() && !q.get("city").equalsIgnoreCase(str(c, "city"))) continue;
                rows.add(c);
            }
            Map<String, Object> r = ok("Success", "recordsTotal", String.valueOf(rows.size()));
            r.put("data", rows);
            return r;
        });
        Backend.on("City_List", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Map<String, Object> c : Store.table("cities")) {
                if (seen.contains(str(c, "city"))) continue;
                seen.add(str(c, "city"));
                rows.add(obj("city", str(c, "city"), "state", str(c, "state"), "state_code", str(c, "state_code")));
            }
            return list("data", rows);
        });
        // Requests raised by the user's members and waiting for the user (none until a member raises one).
        Backend.on("Request_Approval", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : Store.table("approval_requests")) if (str(a, "parent").equals(str(q.user, "userid"))) rows.add(a);
            Map<String, Object> r = ok("Success");
            r.put("data", rows);
            return r;
        });
        // Approve (the row's form, then an OTP) or reject / cancel (a reason, then an OTP) a member's pending request.
        Backend.on("Request_Approval_Submit", false, q -> pendingRequest(q) == null ? fail("Request not found")
                : Flow.sendOtp(q, "", "approval", "OTP sent to " + Auth.mask(str(q.user, "mobile")), "id", q.get("id"), "status", "Approved", "reason", ""));
        Backend.on("Request_Approval_Update", false, q -> {
            if (pendingRequest(q) == null) return fail("Request not found");
            if (q.get("reason").trim().isEmpty()) return fail("Enter Reason");
            String status = q.get("status").equalsIgnoreCase("Cancel") ? "Cancelled" : "Rejected";
            return Flow.sendOtp(q, "", "approval", "OTP sent to " + Auth.mask(str(q.user, "mobile")), "id", q.get("id"), "status", status, "reason", q.get("reason"));
        });
        Backend.Op confirm = q -> {
            Map<String, String> st = Flow.checkOtp(q, "approval");
            if (st == null) return fail("Invalid OTP");
            Map<String, Object> a = Flow.find("approval_requests", "id", st.get("id"));
            if (a == null || !"Pending".equals(str(a, "status"))) return fail("Request not found");
            a.putAll(obj("status", st.get("status"), "reason", st.get("reason"), "button1", "", "button2", ""));
            return ok("Request " + st.get("status").toLowerCase());
        };
        Backend.on("Request_Approval_Otp", false, confirm);
        Backend.on("Request_Approval_Update_Otp", false, confirm);
        Backend.on("Request_Approval_Resend_Otp", false, q -> {
            String txn = Store.pendingFor(str(q.user, "userid"), "approval");
            if (txn == null) return fail("Request not found");
            Map<String, String> st = Store.pending.remove(txn);
            return Flow.sendOtp(q, "", "approval", "OTP resent", "id", st.get("id"), "status", st.get("status"), "reason", st.get("reason"));
        });
        // Whitelist requests the user raises (form of Whitelist_Types, then an OTP) and may cancel with a reason (again by OTP).
        Backend.on("Whitelist_Types", false, q -> list("data", Store.table("whitelist_types")));
        Backend.on("Whitelist_Report", false, q -> list("data", Flow.mine("whitelist_requests", q)));
        Backend.on("Whitelist_Request", false, q -> {
            if (Flow.find("whitelist_types", "name", q.get("input1_key")) == null) return fail("Select Type");
            if (q.get("input2").trim().isEmpty()) return fail("Enter the value to whitelist");
            return Flow.sendOtp(q, "", "whitelist", "OTP sent to " + Auth.mask(str(q.user, "mobile")), "type", q.get("input1_key"),
                    "utype", q.get("input1_value"), "account", q.get("input2").trim());
        });
        Backend.on("Whitelist_Update", false, q -> {
            Map<String, Object> w = Flow.own("whitelist_requests", q, q.get("id"));
            if (w == null || !"Pending".equals(str(w, "status"))) return fail("Request not found");
            if (q.get("reason").trim().isEmpty()) return fail("Enter Reason");
            return Flow.sendOtp(q, "", "whitelist", "OTP sent to " + Auth.mask(str(q.user, "mobile")), "id", q.get("id"), "reason", q.get("reason"));
        });
        Backend.on("Whitelist_Otp", false, q -> {
            Map<String, String> st = Flow.checkOtp(q, "whitelist");
            if (st == null) return fail("Invalid OTP");
            if (st.containsKey("id")) {
                Map<String, Object> w = Flow.own("whitelist_requests", q, st.get("id"));
                if (w == null) return fail("Request not found");
                w.putAll(obj("status", "Cancelled", "reason", st.get("reason"), "button2", ""));
                return ok("Request cancelled");
            }
            Flow.add("whitelist_requests", q, "name", str(q.user, "name"), "status", "Pending", "account", st.get("account"), "utype", st.get("utype"),
                    "vtype", st.get("type"), "type", st.get("type"), "button1", "", "button2", "Cancel", "auth_type", "", "doc_status", "", "doc_no_status", "");
            return ok("Whitelist request raised");
        });
        Backend.on("Whitelist_Resend_Otp", false, q -> {
            String txn = Store.pendingFor(str(q.user, "userid"), "whitelist");
            if (txn == null) return fail("Request not found");
            Map<String, String> st = Store.pending.remove(txn);
            st.remove("otp");
            st.remove("mobile");
            List<String> kv = new ArrayList<>();
            for (Map.Entry<String, String> e : st.entrySet()) if (!e.getKey().equals("userid") && !e.getKey().equals("kind")) kv.addAll(List.of(e.getKey(), e.getValue()));
            return Flow.sendOtp(q, "", "whitelist", "OTP resent", kv.toArray(new String[0]));
        });
        // Un-assign a direct member (an OTP to the user first): the member moves up to the user's own parent.
        Backend.on("UnAssign_Userid", false, q -> {
            Map<String, Object> m = member(q.user, q.get("unassignid"));
            if (m == null) return fail("Member not found");
            return Flow.sendOtp(q, "", "unassign", "OTP sent to " + Auth.mask(str(q.user, "mobile")) + " to un-assign " + str(m, "name"),
                    "member", str(m, "userid"));
        });
        Backend.on("UnAssign_Userid_Resend", false, q -> {
            String txn = Store.pendingFor(str(q.user, "userid"), "unassign");
            if (txn == null) return fail("Request not found");
            Map<String, String> st = Store.pending.remove(txn);
            return Flow.sendOtp(q, "", "unassign", "OTP resent", "member", st.get("member"));
        });
        Backend.on("UnAssign_Userid_OTP", false, q -> {
            Map<String, String> st = Flow.checkOtp(q, "unassign");
            if (st == null) return fail("Invalid OTP");
            Map<String, Object> m = member(q.user, st.get("member"));
            if (m == null || !str(m, "userid").equals(q.get("unassignid"))) return fail("Member not found");
            m.put("parent", str(q.user, "parent"));
            return ok(str(m, "name") + " (" + str(m, "userid") + ") un-assigned");
        });
        Backend.on("member_details", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : Store.accounts) {
                if (!str(a, "parent").equals(str(q.user, "userid"))) continue;
                Map<String, Object> r = row(a);
                Map<String, Object> ps = Store.map(a, "personal_settings");
                r.putAll(obj("rolename", str(a, "rolename"), "zone", str(a, "zone"), "margin_id", str(a, "margin_id"),
                        "txn_rights", or(str(ps, "txn_rights"), "Active"), "two_factor", str(a, "two_factor"),
                        "ret_col_status", or(str(ps, "ret_col_status"), "Inactive"), "sms_status", "Inactive",
                        "bal_low_action", or(str(ps, "low_bal_status"), "Inactive"), "bal_value", or(str(ps, "low_balance"), "0"),
                        "auto_stock_status", or(str(ps, "ret_auto_stock_status"), "Inactive"), "auto_stock_value", "0", "min_balance", or(str(a, "min_balance"), "0"),
                        "ret_auto_stock_status", or(str(ps, "ret_auto_stock_status"), "Inactive"), "payout_type", or(str(ps, "payout_type"), "Manual"),
                        "col_status", or(str(ps, "ret_col_status"), "Inactive"), "auto_stock_amount", "0"));
                rows.add(r);
            }
            // No members is an empty list (the screen shows its no-data text), not a failure.
            Map<String, Object> r = ok("Success", "margin_status", "Active", "assign_status", "Active");
            r.put("data", rows);
            return r;
        });
    }

    /** The caller's member's pending request named by id; null when there is none. */
    static Map<String, Object> pendingRequest(Backend.Req q) {
        Map<String, Object> a = Flow.find("approval_requests", "id", q.get("id"));
        return a != null && str(a, "parent").equals(str(q.user, "userid")) && "Pending".equals(str(a, "status")) ? a : null;
    }

    /** A direct member of parent by userid or mobile; null when unknown or not in parent's network. */
    static Map<String, Object> member(Map<String, Object> parent, String idOrMobile) {
        Map<String, Object> a = Store.byMobile(idOrMobile);
        return a != null && str(a, "parent").equals(str(parent, "userid")) ? a : null;
    }

    static Map<String, Object> peer(Map<String, Object> from, String mobile) {
        Map<String, Object> a = Store.byMobile(mobile);
        return a != null && a != from && str(a, "role").equals(str(from, "role")) ? a : null;
    }

    static List<Map<String, Object>> memberRows(Map<String, Object> parent) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : Store.accounts) if (str(a, "parent").equals(str(parent, "userid"))) rows.add(row(a));
        return rows;
    }

    static Map<String, Object> row(Map<String, Object> a) {
        return obj("userid", str(a, "userid"), "parent", str(a, "parent"), "name", str(a, "name"), "mobile", str(a, "mobile"),
                "status", str(a, "status"), "eStatus", str(a, "status"), "balance", str(a, "balance"), "outstanding", str(a, "outstanding"),
                "rolename", str(a, "rolename"));
    }
}
