// Stand-in of the app's backend for running under Robolectric: area D, money transfer (remitters, beneficiaries, name lookup, transfers).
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

final class Dmt {

    private Dmt() {
    }

    static void register() {
        Backend.Op banks = q -> list("data", Flow.t("banks"), "banks", Flow.t("banks"));
        for (String t : new String[]{"bank_details", "smoney_banks", "bank_details_aeps"}) Backend.on(t, false, banks);
        Backend.on("sMoney_Margin", false, q -> list("data", Flow.t("dmt_slabs"), "title", "Money transfer charges"));
        Backend.on("StarEc_Info", false, q -> list("data", Flow.t("dmt_info")));

        // Sender lookup: statuscode TXN with limits and beneficiaries, RNF (Action "2") when the mobile is not registered.
        // The money-transfer screen sends the sender's number as "mobileno2" ("mobileno" is the retailer's own).
        Backend.on("remitter_go_ipay", false, q -> {
            String mobile = q.any("mobileno2", "mobileno", "mobile");
            if (!mobile.matches("[6-9][0-9]{9}")) return obj("Action", "0", "statuscode", "ERR", "message", "Enter a valid mobile number");
            Map<String, Object> r = Flow.find("remitters", "mobile", mobile);
            if (r == null) return obj("Action", "2", "statuscode", "RNF", "message", "Sender not registered. Register the sender to continue");
            return sender(r);
        });
        // Sender registration / name update: no otp -> OTP to the sender's mobile; with otp -> sender created or renamed.
        Backend.Op regSender = q -> {
            String mobile = q.any("mobileno", "mobile");
            String otp = q.any("otp", "motp");
            if (otp.isEmpty()) {
                if (!mobile.matches("[6-9][0-9]{9}")) return fail("Enter a valid mobile number");
                String first = q.any("firstName", "name", "fname"), last = q.any("lastName", "lname");
                if (first.isEmpty()) return fail("Enter sender name");
                return Flow.sendOtp(q, mobile, "remitter", "OTP sent to " + Auth.mask(mobile), "mobile", mobile,
                        "name", (first + " " + last).trim(), "pincode", q.any("pinCode", "pincode"));
            }
            Map<String, String> st = Flow.checkOtp(q, "remitter");
            if (st == null) return fail("Invalid OTP");
            Map<String, Object> r = Flow.find("remitters", "mobile", st.get("mobile"));
            if (r == null) {
                r = obj("mobile", st.get("mobile"), "cust_id", "R" + (++Store.seq), "total_limit", Store.fmt(Store.amt(str(dmt(), "month_limit"))), "used", "0.00");
                r.put("beneficiaries", new ArrayList<Map<String, Object>>());
                Flow.t("remitters").add(r);
            }
            r.put("name", st.get("name"));
            r.put("pincode", st.get("pincode"));
            Map<String, Object> reply = sender(r);
            reply.put("message", "Sender " + st.get("name") + " saved");
            return reply;
        };
        Backend.on("Remiter_Name_Update", false, regSender);
        Backend.on("remitter_register", false, regSender);

        // Account holder name lookup: on the account field (free), or the charged estimate / confirmation pair.
        Backend.on("get_name_estimate", false, q -> {
            Map<String, Object> b = bank(q.get("ifsc"), q.any("bene_bank", "bankpid"));
            if (b == null) return fail("Enter a valid IFSC");
            String fee = str(dmt(), "name_fee");
            return Flow.withData(ok("Confirm name verification", "service_provider", str(b, "bank"), "image", "", "pay_amt", fee,
                    "servicekyc", "1"), "Bank", str(b, "bank"), "Account", q.get("account"), "IFSC", q.get("ifsc"), "Charges", fee);
        });
        Backend.Op getName = q -> {
            if (q.get("account").isEmpty()) return fail("Enter account number");
            if (bank(q.get("ifsc"), q.any("bene_bank", "bankpid")) == null) return fail("Enter a valid IFSC");
            Map<String, Object> acc = Flow.find("bank_accounts", "account", q.get("account"));
            if (acc == null || !str(acc, "ifsc").regionMatches(true, 0, q.get("ifsc"), 0, 4)) return fail("Account not found at the bank");
            // Only the confirmation of the estimate (its pay_amt) is charged; the lookup on the account field is free.
            if ("get_name_confirmation".equals(q.get("type"))) {
                Map<String, Object> t = Flow.debit(q, "GETNAME", "Account verification", "GETNAME", q.get("account"),
                        BigDecimal.ZERO, Store.amt(str(dmt(), "name_fee")), "Money Transfer");
                if (t == null) return fail("Insufficient balance");
                t.put("account_name", str(acc, "name"));
            }
            Map<String, Object> b = bank(str(acc, "ifsc"), "");
            return ok("Account holder: " + str(acc, "name"), "name", str(acc, "name"), "benename", str(acc, "name"),
                    "bank", str(b, "bank"), "ifsc_code", str(acc, "ifsc"), "balance", str(q.user, "balance"));
        };
        Backend.on("beneficiary_get_name", false, getName);
        Backend.on("get_name_confirmation", false, getName);

        // Beneficiary add (pending until the sender's OTP), verify and resend.
        Backend.Op addBene = q -> {
            Map<String, Object> r = Flow.find("remitters", "mobile", q.any("mobileno", "mobile"));
            if (r == null) return obj("Action", "2", "statuscode", "RNF", "message", "Sender not registered");
            String account = q.any("account", "accno"), ifsc = q.get("ifsc"), name = q.get("name");
            if (!account.matches("[0-9]{9,18}")) return fail("Enter a valid account number");
            Map<String, Object> b = bank(ifsc, q.any("bankpid", "ifsc_id"));
            if (b == null) return fail("Enter a valid IFSC");
            if (name.isEmpty()) return fail("Enter beneficiary name");
            for (Map<String, Object> x : Flow.listOf(r, "beneficiaries")) {
                if (str(x, "account").equals(account) && "Active".equals(str(x, "status"))) return fail("Beneficiary already added");
            }
            Map<String, Object> bene = obj("id", "B" + (++Store.seq), "name", name, "account", account, "ifsc", ifsc.toUpperCase(),
                    "bank", str(b, "bank"), "status", "Pending", "last_success_date", "");
            Flow.listOf(r, "beneficiaries").add(bene);
            Map<String, Object> reply = Flow.sendOtp(q, str(r, "mobile"), "bene", "OTP sent to sender mobile " + Auth.mask(str(r, "mobile")),
                    "bene_id", str(bene, "id"), "remitter", str(r, "mobile"));
            reply.putAll(obj("bene_id", str(bene, "id"), "remitterid", str(r, "cust_id")));
            reply.put("routearr", routes());
            return reply;
        };
        Backend.on("addbeneficiary", false, addBene);
        Backend.on("Confirm_to_Add_imoney", false, addBene);
        Backend.on("beneficiaryotp", false, q -> {
            Map<String, String> st = Flow.checkOtp(q, "bene");
            if (st == null) return fail("Invalid OTP");
            Map<String, Object> bene = bene(Flow.find("remitters", "mobile", st.get("remitter")), st.get("bene_id"), "");
            if (bene == null) return fail("Beneficiary not found");
            bene.put("status", "Active");
            return ok("Beneficiary " + str(bene, "name") + " added", "bene_id", str(bene, "id"));
        });
        Backend.on("beneficiary_resend_otp", false, q -> {
            Map<String, Object> r = Flow.find("remitters", "mobile", q.any("mobileno", "mobile"));
            Map<String, Object> bene = bene(r, q.get("bene_id"), "");
            if (bene == null) return fail("Beneficiary not found");
            Map<String, Object> reply = Flow.sendOtp(q, str(r, "mobile"), "bene", "OTP sent to sender mobile " + Auth.mask(str(r, "mobile")),
                    "bene_id", str(bene, "id"), "remitter", str(r, "mobile"));
            reply.put("bene_id", str(bene, "id"));
            return reply;
        });

        // Transfer: estimate, confirm (direct, or OTP above the limit in seed "dmt.otp_above"), OTP confirm.
        Backend.on("MoneyTransferEstimate", false, q -> {
            Object[] v = check(q);
            if (v[0] instanceof String) return fail((String) v[0]);
            Map<String, Object> bene = Recharge.cast(v[1]);
            BigDecimal amount = (BigDecimal) v[2], fee = (BigDecimal) v[3];
            Map<String, Object> r = Flow.withData(ok("Confirm the transfer", "image", "", "Hint", "Please confirm", "pay_amt",
                    Store.fmt(amount.add(fee)), "servicekyc", "1"), "Beneficiary", str(bene, "name"), "Account", str(bene, "account"),
                    "Bank", str(bene, "bank"), "Amount", Store.fmt(amount), "Charges", Store.fmt(fee), "Debit Amount", Store.fmt(amount.add(fee)));
            r.put("return_data", obj("bene_id", str(bene, "id"), "mobileno", str(Recharge.cast(v[0]), "mobile")));
            return r;
        });
        Backend.on("MoneyTransferConfirm", false, q -> {
            Object[] v = check(q);
            if (v[0] instanceof String) return fail((String) v[0]);
            if (Flow.badPin(q) != null) return fail(Flow.badPin(q));
            Map<String, Object> rem = Recharge.cast(v[0]);
            BigDecimal amount = (BigDecimal) v[2];
            BigDecimal above = Store.amt(str(dmt(), "otp_above"));
            if (above != null && amount.compareTo(above) >= 0) {
                Map<String, Object> r = Flow.sendOtp(q, str(rem, "mobile"), "dmt", "OTP sent to sender mobile " + Auth.mask(str(rem, "mobile")),
                        "remitter", str(rem, "mobile"), "bene_id", str(Recharge.cast(v[1]), "id"), "amount", Store.fmt(amount),
                        "mode", q.get("mode"));
                r.put("bankrefno", r.get("txnid"));
                return r;
            }
            return transfer(q, rem, Recharge.cast(v[1]), amount, (BigDecimal) v[3], q.get("mode"));
        });
        Backend.Op confirmOtp = q -> {
            Map<String, String> st = Flow.checkOtp(q, "dmt");
            if (st == null) return fail("Invalid OTP");
            Map<String, Object> rem = Flow.find("remitters", "mobile", st.get("remitter"));
            Map<String, Object> bene = bene(rem, st.get("bene_id"), "");
            BigDecimal amount = Store.amt(st.get("amount"));
            return transfer(q, rem, bene, amount, fee(amount), st.get("mode"));
        };
        Backend.on("MoneyTransferConfirm_OTP", false, confirmOtp);
        Backend.on("MoneyTransferConfirmotp", false, confirmOtp);
    }

    static Map<String, Object> dmt() {
        return Store.map(Store.seed, "dmt");
    }

    static BigDecimal fee(BigDecimal amount) {
        return Flow.charge(amount, str(dmt(), "charge_pct"), str(dmt(), "charge_min"));
    }

    /** The bank of an IFSC (by its first 4 letters) or of a bank id. */
    static Map<String, Object> bank(String ifsc, String id) {
        for (Map<String, Object> b : Flow.t("banks")) {
            if (ifsc.length() == 11 && str(b, "ifsc_alias").equalsIgnoreCase(ifsc.substring(0, 4))) return b;
            if (ifsc.isEmpty() && !id.isEmpty() && str(b, "id").equals(id)) return b;
        }
        return null;
    }

    static Map<String, Object> bene(Map<String, Object> rem, String id, String account) {
        if (rem == null) return null;
        for (Map<String, Object> b : Flow.listOf(rem, "beneficiaries")) {
            if (!id.isEmpty() && str(b, "id").equals(id) || id.isEmpty() && !account.isEmpty() && str(b, "account").equals(account)) return b;
        }
        return null;
    }

    static List<Map<String, Object>> routes() {
        return List.of(obj("IMPS", "IMPS"), obj("NEFT", "NEFT"));
    }

    /**
     * Remitter eKYC (the eKYC partner API): master-data lists the biometric devices of seed "ekyc_devices";
     * kyc-data-request checks the sender, the Aadhaar number and the PID block of a capture and marks the sender's KYC done.
     * Replies carry "status" ("1" / "0") and "message".
     */
    static Map<String, Object> ekyc(String path, Map<String, String> f) {
        if (Store.session(f.getOrDefault("token", ""), "") == null) return obj("status", "0", "message", "Session expired. Please login again.");
        if (path.endsWith("/master-data")) {
            return ok("Success", "status", "1", "devices", Flow.t("ekyc_devices"));
        }
        if (!path.endsWith("/kyc-data-request")) return obj("status", "0", "message", "Not found");
        Map<String, Object> r = Flow.find("remitters", "mobile", f.getOrDefault("mobile", ""));
        if (r == null) return obj("status", "0", "message", "Sender not registered");
        if (!f.getOrDefault("aadhaar", "").matches("[2-9][0-9]{11}")) return obj("status", "0", "message", "Enter a valid Aadhaar number");
        String pid = f.getOrDefault("pid_data", "");
        if (!pid.contains("errCode=\"0\"") || !pid.contains("<Data")) return obj("status", "0", "message", "Fingerprint capture failed. Please try again");
        r.put("ekyc", "1");
        r.put("aadhaar", "XXXXXXXX" + f.get("aadhaar").substring(8));
        return obj("status", "1", "message", "eKYC completed for " + str(r, "name"));
    }

    static String remaining(Map<String, Object> r) {
        return Store.fmt(Store.amt(str(r, "total_limit")).subtract(Store.amt(str(r, "used"))));
    }

    static Map<String, Object> sender(Map<String, Object> r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : Flow.listOf(r, "beneficiaries")) {
            Map<String, Object> x = Backend.rows(List.of(b)).get(0);
            boolean active = "Active".equals(str(b, "status"));
            // status "0" = OTP verification pending; txnbutton "0" shows Transfer, "2" the verify button.
            x.putAll(obj("status", active ? "1" : "0", "is_gmoney", "0", "imps", "1", "neft", "1", "txnbutton", active ? "0" : "2",
                    "bgcolor", active ? "#FFFFFF" : "#FFF3E0", "button_text", active ? "Send" : "Verify"));
            x.put("routearr", routes());
            rows.add(x);
        }
        Map<String, Object> m = ok("Sender found", "statuscode", "TXN", "user_name", str(r, "name"), "cmobile", str(r, "mobile"),
                "cust_id", str(r, "cust_id"), "total_limit", str(r, "total_limit"), "remaining_limit", remaining(r), "get_name", str(r, "name"), "image", str(dmt(), "image"));
        m.put("beneficiary", rows);
        return m;
    }

    /** {remitter, beneficiary, amount, fee} or {error message}. */
    static Object[] check(Backend.Req q) {
        Map<String, Object> rem = Flow.find("remitters", "mobile", q.any("mobileno", "mobile"));
        if (rem == null) return new Object[]{"Sender not registered"};
        Map<String, Object> bene = bene(rem, q.get("bene_id"), q.get("account"));
        if (bene == null) return new Object[]{"Beneficiary not found"};
        if (!"Active".equals(str(bene, "status"))) return new Object[]{"Beneficiary is not verified"};
        BigDecimal amount = Flow.money(q, "amount");
        if (amount == null) return new Object[]{"Enter a valid amount"};
        BigDecimal max = Store.amt(str(dmt(), "max_per_txn"));
        if (max != null && amount.compareTo(max) > 0) return new Object[]{"Maximum Rs." + Store.fmt(max) + " per transfer"};
        if (amount.compareTo(Store.amt(remaining(rem))) > 0) return new Object[]{"Sender monthly limit exceeded. Remaining Rs." + remaining(rem)};
        BigDecimal fee = fee(amount);
        if (Store.balance(q.user).compareTo(amount.add(fee)) < 0) return new Object[]{"Insufficient balance"};
        return new Object[]{rem, bene, amount, fee};
    }

    static Map<String, Object> transfer(Backend.Req q, Map<String, Object> rem, Map<String, Object> bene, BigDecimal amount,
                                        BigDecimal fee, String mode) {
        if (rem == null || bene == null || amount == null) return fail("Transfer request expired");
        if (Store.balance(q.user).compareTo(amount.add(fee)) < 0) return fail("Insufficient balance");
        Map<String, Object> t = Store.post(q.user, "DMT", str(bene, "bank"), mode.isEmpty() ? "IMPS" : mode.toUpperCase(),
                str(bene, "account"), amount, amount.add(fee), BigDecimal.ZERO, "DR", "SUCCESS", "Money Transfer");
        t.put("account_name", str(bene, "name"));
        t.put("optional1", str(rem, "mobile"));
        t.put("optional2", str(bene, "ifsc"));
        rem.put("used", Store.fmt(Store.amt(str(rem, "used")).add(amount)));
        bene.put("last_success_date", str(t, "request_date"));
        Map<String, Object> r = ok("Rs." + Store.fmt(amount) + " sent to " + str(bene, "name"), "otp_status", "0",
                "bankrefno", str(t, "opid"), "txn_id", str(t, "txn_id"), "balance", str(q.user, "balance"), "spin_status", "No",
                "spin_text", "", "spin_button", "");
        r.put("rdata", List.of(obj("Status", "SUCCESS", "Txn ID", str(t, "txn_id"), "Bank Ref", str(t, "opid"),
                "Beneficiary", str(bene, "name"), "Account", str(bene, "account"), "Amount", Store.fmt(amount), "Charges", Store.fmt(fee))));
        return r;
    }
}
