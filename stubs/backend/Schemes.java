// Stand-in of the app's backend for running under Robolectric: area J, investments, savings groups, redeem banks, schemes, loans, spin, contests.
package backend;

import static backend.Backend.fail;
import static backend.Backend.list;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.str;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Schemes {

    private Schemes() {
    }

    static void register() {
        investments();
        savings();
        redeem();
        incentives();
        others();
        posters();
    }

    static Map<String, Object> good(String message, Object... kv) {
        Map<String, Object> r = ok(message, kv);
        r.put("status", "Success");
        return r;
    }

    static Map<String, Object> bad(String message) {
        Map<String, Object> r = fail(message);
        r.put("status", "Failed");
        return r;
    }

    // ---- investments (Investment_Credit / sub_type) ----------------------------------------------

    static void investments() {
        on("Summary", q -> {
            List<Map<String, Object>> mine = Flow.mine("investments", q), cards = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> i : mine) {
                if ("Active".equals(str(i, "status"))) total = total.add(Store.amt(str(i, "amount")));
                cards.add(card(i));
            }
            Map<String, Object> r = good("Success", "credit_limit", Store.fmt(creditLimit(q)), "credit_limit_balance",
                    Store.fmt(creditLimit(q).subtract(Store.amt(Credit.or(str(q.user, "ic_credit_used"), "0")))));
            BigDecimal used = Store.amt(Credit.or(str(q.user, "ic_credit_used"), "0")), in = BigDecimal.ZERO, out = BigDecimal.ZERO;
            for (Map<String, Object> l : Flow.mine("ic_ledger", q)) {
                in = in.add(Store.amt(str(l, "credit")));
                out = out.add(Store.amt(str(l, "debit")));
            }
            // Four summary cards (title / sub_title amounts); the credit card's limit and available amount in whole rupees.
            r.put("summary", List.of(obj("title", "Total investment", "title_value", Store.fmt(total), "sub_title", "Credit limit",
                    "sub_title_value", Store.fmt(creditLimit(q))), obj("title", "Credit used", "title_value", Store.fmt(used),
                    "sub_title", "Credit available", "sub_title_value", Store.fmt(creditLimit(q).subtract(used))),
                    obj("title", "Invested", "title_value", Store.fmt(in), "sub_title", "Redeemed", "sub_title_value", Store.fmt(out)),
                    obj("title", "Wallet balance", "title_value", str(q.user, "balance"), "sub_title", "Outstanding",
                    "sub_title_value", Credit.or(str(q.user, "outstanding"), "0.00"))));
            r.put("credit_limit_balance", List.of(obj("credit_limit", creditLimit(q).toBigInteger().toString(),
                    "ava_limit", creditLimit(q).subtract(used).toBigInteger().toString())));
            List<Map<String, Object>> schemes = new ArrayList<>();
            for (Map<String, Object> s : Flow.t("ic_schemes")) {
                schemes.add(obj("id", str(s, "scheme_id"), "scheme_name", str(s, "name"), "type", str(s, "type"), "rate", str(s, "rate"), "min", str(s, "min")));
            }
            r.put("ic_schemes_dropdown", schemes);
            r.put("modes", List.of(obj("mode", "Wallet"), obj("mode", "Bank")));
            r.put("your_investments", cards);
            return r;
        });
        on("IC_Scheme_Calc", q -> {
            Object[] v = newInvestment(q);
            if (v[0] instanceof String) return bad((String) v[0]);
            Map<String, Object> s = Recharge.cast(v[0]);
            BigDecimal a = (BigDecimal) v[1];
            Map<String, Object> r = good("Success");
            r.put("data", List.of(obj("title", "Amount", "title_value", Store.fmt(a), "sub_title", "Maturity value",
                    "sub_title_value", Store.fmt(a.add(interest(a, str(s, "rate"), Integer.parseInt(str(s, "days"))))))));
            return r;
        });
        Backend.Op validate = q -> {
            Object[] v = newInvestment(q);
            if (v[0] instanceof String) return bad((String) v[0]);
            Map<String, Object> s = Recharge.cast(v[0]);
            Map<String, Object> r = good("Confirm investment");
            r.put("data", obj("Scheme", str(s, "name"), "Amount", Store.fmt((BigDecimal) v[1]), "Start date", q.get("scheme_date")));
            r.put("return_data", obj("scheme_id", str(s, "scheme_id"), "amount", Store.fmt((BigDecimal) v[1])));
            return r;
        };
        on("VALIDATE", validate);
        on("CONFIRM", q -> {
            Object[] v = newInvestment(q);
            if (v[0] instanceof String) return bad((String) v[0]);
            Map<String, Object> r = Flow.sendOtp(q, "", "ic_new", "OTP sent to " + Auth.mask(str(q.user, "mobile")), "scheme_id",
                    q.get("scheme_id"), "amount", Store.fmt((BigDecimal) v[1]), "inv_name", q.any("inv_name", "name"), "mode", q.get("mode"));
            r.putAll(obj("status", "Success", "msg1", "Mobile OTP", "msg2", "WhatsApp OTP", "footer_msg", "Investment of Rs." + Store.fmt((BigDecimal) v[1])));
            return r;
        });
        on("CONFIRM_OTP", q -> {
            Map<String, String> st = Flow.checkOtp(q, "ic_new");
            if (st == null) return bad("Invalid OTP");
            Map<String, Object> s = Flow.find("ic_schemes", "scheme_id", st.get("scheme_id"));
            BigDecimal a = Store.amt(st.get("amount"));
            Map<String, Object> t = Flow.debit(q, "INVESTMENT", "Investment " + str(s, "name"), "IC", str(q.user, "mobile"), a, BigDecimal.ZERO, "Investment");
            if (t == null) return bad("Insufficient balance");
            Map<String, Object> i = Flow.add("investments", q, "inv_id", "INV" + (++Store.seq), "scheme_id", str(s, "scheme_id"),
                    "scheme_name", str(s, "name"), "inv_name", st.get("inv_name").isEmpty() ? str(s, "name") : st.get("inv_name"),
                    "amount", Store.fmt(a), "status", "Active", "mode", st.get("mode").isEmpty() ? "Wallet" : st.get("mode"), "inv_type", str(s, "type"));
            icLog(q, i, str(t, "txn_id"), a, BigDecimal.ZERO, "Invested");
            return good("Investment created", "txn_id", str(t, "txn_id"), "inv_id", str(i, "inv_id"), "balance", str(q.user, "balance"));
        });
        on("Pay_Installment", q -> {
            Map<String, Object> i = inv(q);
            BigDecimal a = Flow.money(q, "amount");
            if (i == null) return bad("Investment not found");
            if (a == null) return bad("Enter a valid amount");
            Map<String, Object> t = Flow.debit(q, "INVESTMENT", "Installment " + str(i, "inv_name"), "IC", str(i, "inv_id"), a, BigDecimal.ZERO, "Investment");
            if (t == null) return bad("Insufficient balance");
            i.put("amount", Store.fmt(Store.amt(str(i, "amount")).add(a)));
            icLog(q, i, str(t, "txn_id"), a, BigDecimal.ZERO, "Installment");
            return good("Installment paid", "txn_id", str(t, "txn_id"));
        });
        on("Use_Credit_Limit", q -> {
            BigDecimal a = Flow.money(q, "amount");
            if (a == null) return bad("Enter a valid amount");
            BigDecimal used = Store.amt(Credit.or(str(q.user, "ic_credit_used"), "0"));
            if (used.add(a).compareTo(creditLimit(q)) > 0) return bad("Available credit is Rs." + Store.fmt(creditLimit(q).subtract(used)));
            q.user.put("ic_credit_used", Store.fmt(used.add(a)));
            Map<String, Object> t = Store.post(q.user, "INVESTMENT", "Credit against investment", "IC", str(q.user, "mobile"), a, a, BigDecimal.ZERO, "CR", "SUCCESS", "Investment");
            return good("Rs." + Store.fmt(a) + " added to wallet", "txn_id", str(t, "txn_id"));
        });
        on("Return_Credit_Limit", q -> {
            BigDecimal a = Flow.money(q, "amount");
            BigDecimal used = Store.amt(Credit.or(str(q.user, "ic_credit_used"), "0"));
            if (a == null || a.compareTo(used) > 0) return bad("Enter an amount up to Rs." + Store.fmt(used));
            Map<String, Object> t = Flow.debit(q, "INVESTMENT", "Credit returned", "IC", str(q.user, "mobile"), a, BigDecimal.ZERO, "Investment");
            if (t == null) return bad("Insufficient balance");
            q.user.put("ic_credit_used", Store.fmt(used.subtract(a)));
            return good("Credit returned", "txn_id", str(t, "txn_id"));
        });
        // Redeem to wallet / to bank / exit: OTP step, then the money moves.
        for (String kind : new String[]{"Redeem2Wallet_Redeem", "Reedem_Confirmation", "Exit_Confirmation"}) {
            on(kind, q -> {
                Map<String, Object> i = inv(q);
                if (i == null || !"Active".equals(str(i, "status"))) return bad("Investment not found");
                BigDecimal a = kind.startsWith("Exit") ? Store.amt(str(i, "amount")) : Flow.money(q, "amount");
                if (a == null || a.compareTo(Store.amt(str(i, "amount"))) > 0) return bad("Enter an amount up to Rs." + str(i, "amount"));
                if (kind.startsWith("Reedem") && Flow.own("redeem_banks", q, q.get("bank_id")) == null) return bad("Select a bank account");
                Map<String, Object> r = Flow.sendOtp(q, "", kind, "OTP sent to " + Auth.mask(str(q.user, "mobile")), "inv_id", str(i, "inv_id"),
                        "amount", Store.fmt(a), "bank_id", q.get("bank_id"), "reason", q.get("reason"));
                r.put("status", "Success");
                return r;
            });
            on(kind + "_OTP", q -> {
                Map<String, String> st = Flow.checkOtp(q, kind);
                if (st == null) return bad("Invalid OTP");
                Map<String, Object> i = Flow.find("investments", "inv_id", st.get("inv_id"));
                BigDecimal a = Store.amt(st.get("amount"));
                BigDecimal pay = kind.startsWith("Exit") ? a.add(interest(a, str(Flow.find("ic_schemes", "scheme_id", str(i, "scheme_id")), "rate"),
                        Math.max(1, days(str(i, "date"))))) : a;
                i.put("amount", Store.fmt(Store.amt(str(i, "amount")).subtract(a)));
                if (kind.startsWith("Exit") || Store.amt(str(i, "amount")).signum() == 0) i.put("status", kind.startsWith("Exit") ? "Exited" : "Redeemed");
                String txn;
                if (kind.startsWith("Reedem")) {
                    Map<String, Object> b = Flow.own("redeem_banks", q, st.get("bank_id"));
                    txn = str(Flow.add("redeem_requests", q, "ref_id", "RD" + (++Store.seq), "mode", "IMPS", "amount", Store.fmt(a),
                            "account", str(b, "ac_number"), "status", "PENDING"), "ref_id");
                } else {
                    txn = str(Store.post(q.user, "INVESTMENT", "Redeem " + str(i, "inv_name"), "IC", str(i, "inv_id"), pay, pay, BigDecimal.ZERO, "CR", "SUCCESS", "Investment"), "txn_id");
                }
                icLog(q, i, txn, BigDecimal.ZERO, pay, kind.startsWith("Exit") ? "Exit" : "Redeemed");
                return good("Rs." + Store.fmt(pay) + (kind.startsWith("Reedem") ? " will be sent to your bank" : " credited to wallet"), "txn_id", txn);
            });
        }
        on("Redeem_Banks", q -> good("Success", "banks", Flow.mine("redeem_banks", q)));
        on("Edit_Name", q -> setInv(q, "inv_name", q.any("inv_name", "name")));
        on("Mode_Change", q -> setInv(q, "mode", q.get("mode")));
        on("Whatsapp_Update_OTP", q -> {
            if (q.any("otp").isEmpty()) return Flow.sendOtp(q, "", "ic_wa", "OTP sent", "whatsapp", q.get("whatsapp"));
            Map<String, String> st = Flow.checkOtp(q, "ic_wa");
            if (st == null) return bad("Invalid OTP");
            Store.map(q.user, "profile").put("whatsapp", st.get("whatsapp"));
            return good("WhatsApp number updated");
        });
        on("View_History", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : Flow.mine("ic_ledger", q)) if (q.get("inv_id").isEmpty() || str(r, "inv_id").equals(q.get("inv_id"))) rows.add(r);
            Map<String, Object> r = list("data", rows);
            r.put("status", rows.isEmpty() ? "Failed" : "Success");
            // The investment's own screen: its card and the actions it offers (type, button label, image, hints).
            Map<String, Object> i = inv(q);
            r.put("your_investments", i == null ? List.of() : List.of(card(i)));
            r.put("more_action_button", List.of(obj("type", "Pay_Installment", "button", "Pay Installment", "image", Backend.baseUrl + "/images/pay.png", "hints", ""),
                    obj("type", "Redeem2Wallet_Validate", "button", "Redeem to Wallet", "image", Backend.baseUrl + "/images/redeem.png",
                            "hints", "Amount up to the invested value"),
                    obj("type", "Exit_Validate", "button", "Exit Investment", "image", Backend.baseUrl + "/images/exit.png", "hints", "")));
            r.put("ic_history_dropdown", List.of(obj("name", "All", "value", "")));
            return r;
        });
        on("Redeem2Wallet_Validate", q -> {
            Map<String, Object> i = inv(q);
            if (i == null || !"Active".equals(str(i, "status"))) return bad("Investment not found");
            BigDecimal a = Flow.money(q, "amount");
            if (a == null || a.compareTo(Store.amt(str(i, "amount"))) > 0) return bad("Enter an amount up to Rs." + str(i, "amount"));
            Map<String, Object> r = good("Redeem Rs." + Store.fmt(a) + " to your wallet?");
            r.put("data", obj("Investment", str(i, "inv_name"), "Amount", Store.fmt(a)));
            return r;
        });
        // Exit: the whole amount with the interest earned so far goes to the wallet (Exit_Confirmation, then its OTP).
        on("Exit_Validate", q -> {
            Map<String, Object> i = inv(q);
            if (i == null || !"Active".equals(str(i, "status"))) return bad("Investment not found");
            BigDecimal a = Store.amt(str(i, "amount")), earned = interest(a, str(Flow.find("ic_schemes", "scheme_id", str(i, "scheme_id")), "rate"),
                    Math.max(1, days(str(i, "date"))));
            Map<String, Object> r = good("Exit " + str(i, "inv_name") + "? Rs." + Store.fmt(a.add(earned)) + " will be credited to your wallet");
            r.put("data", obj("Investment", str(i, "inv_name"), "Amount", Store.fmt(a), "Interest", Store.fmt(earned), "Reason", q.get("reason")));
            return r;
        });
        Backend.on("IC_HISTORY", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : Flow.dated(q, Flow.mine("ic_ledger", q), "date")) {
                if (!q.get("inv_id").isEmpty() && !str(r, "inv_id").equals(q.get("inv_id"))) continue;
                if (!q.get("Txnid").isEmpty() && !str(r, "txn_id").equals(q.get("Txnid"))) continue;
                rows.add(r);
            }
            return list("data", Reports.page(q, rows));
        });
        // Start dates of the scheme (sid): the next three days.
        Backend.on("Slots", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            if (Flow.find("ic_schemes", "scheme_id", q.get("sid")) != null) {
                for (int d = 1; d <= 3; d++) {
                    String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + d * 86400000L));
                    rows.add(obj("scheme_id", q.get("sid"), "date", date, "stext", "Start on " + date, "stext_color", "#000000", "available", "1"));
                }
            }
            return list("data", rows);
        });
        Backend.on("Star_TnC", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            // Credit and investment screens read an English row's text under "dese" and its kind under "type".
            for (Map<String, Object> t : Flow.where("terms", "c_type", q.get("c_type").isEmpty() ? "IC" : q.get("c_type"))) {
                Map<String, Object> row = new LinkedHashMap<>(t);
                row.put("dese", str(t, "text"));
                row.put("type", str(t, "c_type"));
                rows.add(row);
            }
            return list("english", rows, "dese", List.of(), "tamil", List.of(), "malayalam", List.of(), "type", q.get("c_type"), "sub_type", "",
                    "ord_by", "1");
        });
    }

    static void on(String sub, Backend.Op op) {
        Backend.on("Investment_Credit/" + sub, false, op);
    }

    static Object[] newInvestment(Backend.Req q) {
        Map<String, Object> s = Flow.find("ic_schemes", "scheme_id", q.get("scheme_id"));
        if (s == null) return new Object[]{"Select a scheme"};
        BigDecimal a = Flow.money(q, "amount");
        if (a == null || a.compareTo(Store.amt(str(s, "min"))) < 0) return new Object[]{"Minimum amount is Rs." + str(s, "min")};
        if (Store.balance(q.user).compareTo(a) < 0) return new Object[]{"Insufficient balance"};
        return new Object[]{s, a};
    }

    static Map<String, Object> inv(Backend.Req q) {
        Map<String, Object> i = Flow.find("investments", "inv_id", q.get("inv_id"));
        return i != null && str(i, "userid").equals(str(q.user, "userid")) ? i : null;
    }

    static Map<String, Object> setInv(Backend.Req q, String key, String value) {
        Map<String, Object> i = inv(q);
        if (i == null) return bad("Investment not found");
        if (value.isEmpty()) return bad("Enter a value");
        i.put(key, value);
        return good("Updated successfully");
    }

    static BigDecimal creditLimit(Backend.Req q) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> i : Flow.mine("investments", q)) if ("Active".equals(str(i, "status"))) total = total.add(Store.amt(str(i, "amount")));
        return total.multiply(new BigDecimal("0.80")).setScale(2, RoundingMode.DOWN);
    }

    static BigDecimal interest(BigDecimal a, String ratePct, int days) {
        return a.multiply(Store.amt(ratePct)).multiply(new BigDecimal(days)).divide(new BigDecimal("36500"), 2, RoundingMode.DOWN);
    }

    static int days(String date) {
        try {
            long ms = System.currentTimeMillis() - new java.text.SimpleDateFormat("yyyy-MM-dd").parse(date.substring(0, 10)).getTime();
            return (int) (ms / 86400000L);
        } catch (Exception e) {
            return 0;
        }
    }

    static Map<String, Object> card(Map<String, Object> i) {
        boolean active = "Active".equals(str(i, "status"));
        Map<String, Object> c = obj("inv_id", str(i, "inv_id"), "status_background_color", active ? "#E8F5E9" : "#EEEEEE",
                "status_font_color", active ? "#2E7D32" : "#616161", "inv_image", Backend.baseUrl + "/images/" + str(i, "scheme_id") + ".png", "inv_name", str(i, "inv_name"),
                "scheme_name", str(i, "scheme_name"), "status", str(i, "status"), "inv_type", str(i, "inv_type"), "scheme_date", str(i, "date"));
        // The card shows nine title / value pairs: amounts first (0-5), then plain texts (6-8).
        Map<String, Object> s = Flow.find("ic_schemes", "scheme_id", str(i, "scheme_id"));
        BigDecimal a = Store.amt(str(i, "amount")), earned = interest(a, str(s, "rate"), Math.max(0, days(str(i, "date"))));
        BigDecimal out = BigDecimal.ZERO;
        for (Map<String, Object> l : Flow.where("ic_ledger", "inv_id", str(i, "inv_id"))) out = out.add(Store.amt(str(l, "debit")));
        c.put("investment_value", List.of(pair("Invested", Store.fmt(a)), pair("Current value", Store.fmt(a.add(earned))),
                pair("Interest", Store.fmt(earned)), pair("Redeemed", Store.fmt(out)),
                pair("Credit limit", Store.fmt(a.multiply(new BigDecimal("0.80")).setScale(2, RoundingMode.DOWN))),
                pair("Rate", str(s, "rate") + "%"), pair("Start date", str(i, "date").length() >= 10 ? str(i, "date").substring(0, 10) : str(i, "date")),
                pair("Mode", str(i, "mode")), pair("Term", str(s, "days") + " days")));
        return c;
    }

    static Map<String, Object> pair(String title, String value) {
        return obj("ic_title", title, "ic_value", value, "ic_color", "#000000");
    }

    static void icLog(Backend.Req q, Map<String, Object> i, String txn, BigDecimal credit, BigDecimal debit, String desc) {
        Flow.add("ic_ledger", q, "inv_id", str(i, "inv_id"), "txn_id", txn, "credit", Store.fmt(credit), "debit", Store.fmt(debit),
                "balance", str(i, "amount"), "description", desc + " - " + str(i, "inv_name"), "type", desc);
    }

    // ---- chit / savings groups --------------------------------------------------------------------

    static void savings() {
        Backend.Op groups = q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : Flow.t("saving_groups")) {
                Map<String, Object> r = Backend.rows(List.of(g)).get(0);
                r.remove("members");
                boolean joined = Flow.listOf(g, "members").contains(str(q.user, "userid"));
                r.putAll(obj("member", String.valueOf(Flow.listOf(g, "members").size()), "join", joined ? "1" : "0",
                        "added_members", String.valueOf(Flow.listOf(g, "members").size()), "total_members", str(g, "allowed_members"),
                        "memadd_status", Flow.listOf(g, "members").size() < Integer.parseInt(str(g, "allowed_members")) ? "1" : "0",
                        "paid_amount", paid(q, str(g, "id")), "groupid", str(g, "id"), "uid", str(g, "id")));
                r.remove("payments");
                rows.add(r);
            }
            return list("data", rows, "name", str(q.user, "name"), "number", str(q.user, "mobile"));
        };
        for (String t : new String[]{"Chit_Group", "Saving_Scheme_Group", "Saving_Availability"}) Backend.on(t, false, groups);
        Backend.Op join = q -> {
            Map<String, Object> g = Flow.find("saving_groups", "id", q.any("group_id", "groupid"));
            if (g == null) return fail("Group not found");
            if (Flow.listOf(g, "members").contains(str(q.user, "userid"))) return fail("Already a member");
            if (Flow.listOf(g, "members").size() >= Integer.parseInt(str(g, "allowed_members"))) return fail("Group is full");
            return Flow.sendOtp(q, "", "chit_join", "OTP sent to " + Auth.mask(str(q.user, "mobile")), "group", str(g, "id"));
        };
        Backend.on("Join_member", false, join);
        // The availability screen asks to join (after the terms): a pending request the group's organiser settles.
        Backend.on("Saving_Join_Request", false, q -> {
            Map<String, Object> g = Flow.find("saving_groups", "id", q.any("groupid", "group_id"));
            if (g == null) return fail("Group not found");
            if (Flow.listOf(g, "members").contains(str(q.user, "userid"))) return fail("Already a member");
            if (Flow.listOf(g, "members").size() >= Integer.parseInt(str(g, "allowed_members"))) return fail("Group is full");
            for (Map<String, Object> r : Flow.mine("saving_join_requests", q)) {
                if (str(r, "group_id").equals(str(g, "id")) && "PENDING".equals(str(r, "status"))) return fail("Join request already sent");
            }
            Flow.add("saving_join_requests", q, "group_id", str(g, "id"), "name", str(q.user, "name"), "status", "PENDING");
            return ok("Join request sent for " + str(g, "name"));
        });
        Backend.on("Join_MemberOTP", false, q -> {
            Map<String, String> st = Flow.checkOtp(q, "chit_join");
            if (st == null) return fail("Invalid OTP");
            Map<String, Object> g = Flow.find("saving_groups", "id", st.get("group"));
            ((List<Object>) (List<?>) Flow.listOf(g, "members")).add(str(q.user, "userid"));
            return ok("Joined " + str(g, "name"));
        });
        Backend.on("Saving_Group_Payment", false, q -> {
            Map<String, Object> g = Flow.find("saving_groups", "id", q.get("group_id"));
            BigDecimal a = Flow.money(q, "amount");
            if (g == null || !Flow.listOf(g, "members").contains(str(q.user, "userid"))) return fail("Join the group first");
            if (a == null) return fail("Enter a valid amount");
            Map<String, Object> t = Flow.debit(q, "SAVINGS", "Savings " + str(g, "name"), "CHIT", str(g, "id"), a, BigDecimal.ZERO, "Savings");
            if (t == null) return fail("Insufficient balance");
            Flow.add("saving_payments", q, "group_id", str(g, "id"), "txn_id", str(t, "txn_id"), "amount", Store.fmt(a), "credit", "0.00",
                    "debit", Store.fmt(a), "description", "Installment " + str(g, "name"), "type", "PAYMENT", "status", "SUCCESS");
            return ok("Rs." + Store.fmt(a) + " paid to " + str(g, "name"), "balance", str(q.user, "balance"));
        });
        Backend.on("Saving_Group_Payment_Status", false, q -> {
            Map<String, Object> g = Flow.find("saving_groups", "id", q.get("group_id"));
            if (g == null) return fail("Group not found");
            g.put("auto_payment", q.get("status"));
            return ok("Auto payment " + q.get("status"));
        });
        Backend.Op txns = q -> list("data", Reports.page(q, Flow.dated(q, Flow.mine("saving_payments", q), "date")),
                "recordsTotal", String.valueOf(Flow.mine("saving_payments", q).size()));
        Backend.on("Saving_Transaction", false, txns);
        Backend.on("ChitTransaction", false, txns);
        // The group's auctions, one a month from its start: months before its current one Completed, the current one as its
        // auc_status says, later ones Pending.
        Backend.on("Auction_List", false, q -> {
            Map<String, Object> g = Flow.find("saving_groups", "id", q.get("group_id"));
            if (g == null) return fail("Group not found");
            List<Map<String, Object>> rows = new ArrayList<>();
            int current = Travel.n(str(g, "month"), 1);
            for (int i = 1; i <= Travel.n(str(g, "months"), 0); i++) {
                String day = java.time.LocalDate.parse(str(g, "start_date")).plusMonths(i - 1).toString();
                rows.add(obj("auction", String.valueOf(i), "date", day, "sdate", day + " " + str(g, "auc_start_time"), "edate", day + " " + str(g, "auc_end_time"),
                        "status", i < current ? "Completed" : i == current ? str(g, "auc_status") : "Pending"));
            }
            return list("data", rows);
        });
        Backend.on("Auction_History", false, q -> list("data", Flow.dated(q, Flow.where("auctions", "group_id", q.get("group_id")), "date"),
                "noticetitle", "Auctions", "noticetitlecolor", "#000000", "noticeid", q.get("group_id"), "noticeidcolor", "#000000", "noticebgcolor", "#FFFFFF"));
        // Bid in a group's auction; amount "-1" only asks for the current auction.
        Backend.on("Start_Auction", false, q -> {
            Map<String, Object> g = Flow.find("saving_groups", "id", q.get("group_id"));
            if (g == null || !Flow.listOf(g, "members").contains(str(q.user, "userid"))) return fail("Join the group first");
            BigDecimal bid = Store.amt(q.get("amount"));
            if (bid != null && bid.signum() > 0) {
                if (bid.compareTo(Store.amt(str(g, "amount"))) > 0) return fail("Bid cannot exceed the chit value");
                Flow.add("auctions", q, "group_id", str(g, "id"), "bid", Store.fmt(bid), "name", str(q.user, "name"), "amount", Store.fmt(bid), "auction_amt", Store.fmt(bid), "status", "BID");
            }
            return list("data", Flow.where("auctions", "group_id", str(g, "id")));
        });
    }

    static String paid(Backend.Req q, String group) {
        BigDecimal s = BigDecimal.ZERO;
        for (Map<String, Object> p : Flow.mine("saving_payments", q)) if (str(p, "group_id").equals(group)) s = s.add(Store.amt(str(p, "amount")));
        return Store.fmt(s);
    }

    // ---- redeem bank accounts and redeem requests --------------------------------------------------

    static void redeem() {
        Backend.on("Add_ReedemBank_Confrim", false, q -> {
            if (q.get("ac_name").isEmpty() || !q.get("ac_number").matches("[0-9]{9,18}")) return fail("Enter account name and number");
            if (Dmt.bank(q.get("ifsc_code"), "") == null) return fail("Enter a valid IFSC");
            // The app asks for the OTP first (Add_Bank_Confimed, Add_Bank_OTP_Confimed), then sends the account.
            if (!"1".equals(q.user.remove("redeem_bank_otp"))) return fail("Verify the OTP first");
            Map<String, Object> b = Flow.add("redeem_banks", q, "bank_name", q.get("bank_name"), "ac_name", q.get("ac_name"), "ac_number",
                    q.get("ac_number"), "ifsc_code", q.get("ifsc_code").toUpperCase(), "branch", q.get("branch"), "city", q.get("city"),
                    "status", "Active", "validate", "0", "document", "");
            return ok("Bank account added", "uid", str(b, "id"));
        });
        Backend.on("Add_Bank_Confimed", false, q -> Flow.sendOtp(q, "", "redeem_bank", "OTP sent to " + Auth.mask(str(q.user, "mobile"))));
        Backend.on("Add_Bank_OTP_Confimed", false, q -> {
            if (Flow.checkOtp(q, "redeem_bank") == null) return fail("Invalid OTP");
            q.user.put("redeem_bank_otp", "1");
            for (Map<String, Object> b : Flow.mine("redeem_banks", q)) if ("Pending".equals(str(b, "status"))) b.put("status", "Active");
            return ok("Bank account confirmed");
        });
        Backend.on("Redeem_Banks_List", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : Flow.mine("redeem_banks", q)) {
                if ("Deleted".equals(str(b, "status"))) continue;
                // BankAccountAdapter reads the row's states under these names.
                b.put("eStatus", str(b, "status"));
                b.put("dStatus", str(b, "document").isEmpty() ? "Inactive" : "Pending");
                b.put("vStatus", "1".equals(str(b, "validate")) ? "Verified" : str(b, "penny").isEmpty() ? "vPending" : "oPending");
                if (str(b, "vattempt").isEmpty()) b.put("vattempt", "0");
                rows.add(b);
            }
            // reedem_type: name shown, value sent as sub_type; hints: the payment modes (name, value sent as mode, hint).
            return list("data", rows, "reedem_type", List.of(obj("name", "Redeem To Bank", "value", "bank")),
                    "hints", List.of(obj("name", "IMPS", "value", "IMPS", "hint", "Instant transfer"), obj("name", "NEFT", "value", "NEFT", "hint", "Same day transfer")));
        });
        Backend.on("Redeem_Bank_Status", false, q -> Flow.setOwn("redeem_banks", q, "uid", "status", q.get("status"), "Status updated"));
        Backend.on("Del_Bank", false, q -> Flow.setOwn("redeem_banks", q, "uid", "status", "Deleted", "Bank account deleted"));
        Backend.on("Redeem_Undelete_Bank", false, q -> {
            Map<String, Object> b = Flow.own("redeem_banks", q, q.get("uid"));
            if (b == null) return fail("Record not found");
            b.put("status", "Active");
            Map<String, Object> r = Profile.profile(q.user);
            r.put("message", "Bank account restored");
            return r;
        });
        Backend.on("Redeem_Bank_Validate", false, q -> {
            Map<String, Object> b = Flow.own("redeem_banks", q, q.get("uid"));
            if (b == null) return fail("Record not found");
            Map<String, Object> acc = Flow.find("bank_accounts", "account", str(b, "ac_number"));
            if (acc == null) return fail("Account could not be verified");
            // First call (no amount): Re.5 from the wallet, a small amount is sent to the account.
            // Second call: the amount the user saw in the account verifies it (3 tries).
            if (q.get("amount").isEmpty()) {
                if (Flow.debit(q, "PAYOUT", "Account validation " + str(b, "bank_name"), "VALIDATE", str(b, "ac_number"), BigDecimal.ZERO,
                        new BigDecimal("5.00"), "Payout") == null) return fail("Insufficient balance");
                b.put("penny", "1." + (10 + Store.RND.nextInt(90)));
                System.err.println("[backend] Credit to account " + str(b, "ac_number") + ": Rs." + str(b, "penny"));
                b.put("vattempt", "0");
                return ok("A small amount was sent to " + str(b, "ac_number") + ". Enter it to verify the account");
            }
            if (!Store.amt(q.get("amount")).equals(Store.amt(str(b, "penny")))) {
                b.put("vattempt", String.valueOf(Integer.parseInt(str(b, "vattempt")) + 1));
                return fail("Amount does not match");
            }
            b.put("validate", "1");
            b.put("ac_name", str(acc, "name"));
            return ok("Account verified: " + str(acc, "name"));
        });
        Backend.on("Redeem_Bank_Doc_Upload", false, q -> {
            if (q.get("document").isEmpty()) return fail("Attach a document");
            return Flow.setOwn("redeem_banks", q, "uid", "document", q.get("document"), "Document uploaded");
        });
        Backend.on("Check_User_Status", false, q -> "1".equals(str(q.user, "kyc_status")) ? ok("Active", "servicekyc", "1")
                : obj("Action", "6", "message", "Complete KYC to redeem", "servicekyc", "0"));
        Backend.on("Redeem_Balance", false, q -> {
            // ResponseCallback2 reads "data" as a list of notes and "balance" as the redeemable amount.
            return list("data", List.of(obj("note", "Charges apply as per slab")), "balance", str(q.user, "balance"));
        });
        Backend.on("Redeem_Request_Estimate", false, q -> {
            Object[] v = redeemCheck(q);
            if (v[0] instanceof String) return fail((String) v[0]);
            BigDecimal a = (BigDecimal) v[1], fee = (BigDecimal) v[2];
            return Flow.withData(ok("Confirm redeem", "image", "", "Hint", "Please confirm", "pay_amt", Store.fmt(a.add(fee))),
                    "Account", str(Recharge.cast(v[0]), "ac_number"), "Amount", Store.fmt(a), "Charges", Store.fmt(fee));
        });
        Backend.on("Redeem_Request_Confirm", false, q -> {
            Object[] v = redeemCheck(q);
            if (v[0] instanceof String) return fail((String) v[0]);
            if (Flow.badPin(q) != null) return fail(Flow.badPin(q));
            Map<String, Object> b = Recharge.cast(v[0]);
            BigDecimal a = (BigDecimal) v[1], fee = (BigDecimal) v[2];
            Map<String, Object> t = Flow.debit(q, "PAYOUT", "Wallet to bank " + str(b, "bank_name"), q.get("mode"), str(b, "ac_number"), a, fee, "Payout");
            if (t == null) return fail("Insufficient balance");
            t.put("account_name", str(b, "ac_name"));
            Flow.add("redeem_requests", q, "ref_id", str(t, "txn_id"), "mode", q.get("mode"), "amount", Store.fmt(a), "account", str(b, "ac_number"), "status", "SUCCESS");
            return Flow.withData(ok("Rs." + Store.fmt(a) + " sent to " + str(b, "ac_number"), "balance", str(q.user, "balance")),
                    "Txn ID", str(t, "txn_id"), "Amount", Store.fmt(a), "Charges", Store.fmt(fee), "Status", "SUCCESS");
        });
    }

    static Object[] redeemCheck(Backend.Req q) {
        Map<String, Object> b = Flow.own("redeem_banks", q, q.get("uid"));
        if (b == null || !"Active".equals(str(b, "status"))) return new Object[]{"Select an active bank account"};
        BigDecimal a = Flow.money(q, "amount");
        if (a == null) return new Object[]{"Enter a valid amount"};
        BigDecimal fee = Dmt.fee(a);
        if (Store.balance(q.user).compareTo(a.add(fee)) < 0) return new Object[]{"Insufficient balance"};
        return new Object[]{b, a, fee};
    }

    // ---- retailer incentive schemes (enrolment) and contests ----------------------------------------

    static void incentives() {
        // The main page lists each scheme's title and subtype (Enroll / Approval / other routes the row).
        Backend.on("Retailer_Incentive", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : Flow.t("incentive_schemes")) rows.add(obj("text", str(s, "text"), "subtype", str(s, "subtype")));
            return list("data", rows);
        });
        // Plans of the scheme whose subtype the row stored; a slab the user is enrolled in shows "Enrolled" at "NA".
        Backend.on("Retailer_Incentive_Scheme", false, q -> {
            Map<String, Object> s = Flow.find("incentive_schemes", "subtype", q.get("sub_type"));
            if (s == null || Flow.listOf(s, "plans").isEmpty()) return fail("Scheme not found");
            List<Map<String, Object>> plans = new ArrayList<>();
            for (Map<String, Object> p : Flow.listOf(s, "plans")) {
                Map<String, Object> row = new LinkedHashMap<>(p);
                if (p.containsKey("buttons")) {
                    List<Map<String, Object>> buttons = new ArrayList<>();
                    for (Map<String, Object> b : Flow.listOf(p, "buttons")) {
                        Map<String, Object> c = new LinkedHashMap<>(b);
                        if (enrolled(q, str(b, "slab_id")) != null) c.putAll(obj("text", "Enrolled", "charges", "NA", "show", "0"));
                        buttons.add(c);
                    }
                    row.put("buttons", buttons);
                }
                plans.add(row);
            }
            Map<String, Object> r = list("data", plans);
            r.put("Conditions", Flow.listOf(s, "conditions"));
            return r;
        });
        Backend.on("Ret_Enrollment_Estimation", false, q -> {
            Object[] v = enrolCheck(q);
            if (v[0] instanceof String) return fail((String) v[0]);
            Map<String, Object> p = Recharge.cast(v[0]);
            Map<String, Object> r = ok("Confirm enrolment", "pay_amt", "Pay Rs " + str(Recharge.cast(v[1]), "charges"));
            r.put("data", obj("Plan", str(p, "Type"), "Targets", str(p, "Targets"), "Charges", str(Recharge.cast(v[1]), "charges"),
                    "Wallet balance", str(q.user, "balance")));
            r.put("rdata", obj("plan_type", str(p, "Type")));
            return r;
        });
        Backend.on("Ret_Enrollment_Confirmation", false, q -> {
            Object[] v = enrolCheck(q);
            if (v[0] instanceof String) return fail((String) v[0]);
            return Flow.sendOtp(q, "", "enroll", "OTP sent to " + Auth.mask(str(q.user, "mobile")), "slab", q.get("slabid"),
                    "referral", q.get("schemereferalcode"));
        });
        Backend.on("Ret_Enrollment_Confirmation_OTP", false, q -> {
            Map<String, String> st = Flow.checkOtp(q, "enroll");
            if (st == null) return fail("Invalid OTP");
            Object[] v = slab(st.get("slab"));
            if (v == null || enrolled(q, st.get("slab")) != null) return fail("Already enrolled");
            Map<String, Object> s = Recharge.cast(v[2]), p = Recharge.cast(v[0]);
            BigDecimal ch = Store.amt(str(Recharge.cast(v[1]), "charges"));
            Map<String, Object> t = Flow.debit(q, "SCHEME", "Enrolment " + str(s, "text") + " " + str(p, "Type"), "SCHEME", str(q.user, "mobile"), ch,
                    BigDecimal.ZERO, "Scheme");
            if (t == null) return fail("Insufficient balance");
            Flow.add("enrollments", q, "scheme", str(s, "text"), "slab", str(p, "Type"), "slab_id", st.get("slab"), "txn_id", str(t, "txn_id"),
                    "amount", Store.fmt(ch), "parent", str(q.user, "parent"), "name", str(q.user, "name"), "referral", st.get("referral"), "status", "Active");
            return ok("Enrolled in " + str(s, "text") + " " + str(p, "Type"));
        });
        Backend.on("Enrollment_Report", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : Flow.dated(q, Flow.t("enrollments"), "date")) {
                if (str(e, "userid").equals(str(q.user, "userid")) || str(e, "parent").equals(str(q.user, "userid"))) rows.add(e);
            }
            return list("data", Reports.page(q, rows));
        });
        // Secondary balance: what the user (or a distributor's retailers) paid into schemes, row by row.
        Backend.on("Secondary_Balance_Report", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : Flow.dated(q, Flow.t("enrollments"), "date")) {
                if (!str(e, "userid").equals(str(q.user, "userid")) && !str(e, "parent").equals(str(q.user, "userid"))) continue;
                if (!q.get("Txnid").isEmpty() && !str(e, "txn_id").equals(q.get("Txnid"))) continue;
                rows.add(obj("Date", str(e, "date"), "Txnid", str(e, "txn_id"), "Name", str(e, "name"), "Scheme", str(e, "scheme"),
                        "Slab", str(e, "slab"), "Amount", str(e, "amount"), "status", str(e, "status")));
            }
            return rows.isEmpty() ? fail("No data") : list("data", Reports.page(q, rows));
        });
        Backend.on("Enrollment_Status_Update", false, q -> {
            Map<String, Object> e = Flow.find("enrollments", "id", q.get("uid"));
            if (e == null || !str(e, "parent").equals(str(q.user, "userid"))) return fail("Record not found");
            e.put("slab", q.get("new_slab"));
            return ok("Enrolment updated");
        });
        // A distributor sees the payouts of its members (to approve), a member its own; the app sends the range as yyyyMM.
        Backend.on("Contest_Payout_History", false, q -> {
            String from = q.get("fromdate"), to = q.get("todate"), me = str(q.user, "userid");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : Flow.t("contest_payouts")) {
                if (!str(p, "parent").equals(me) && !str(p, "userid").equals(me)) continue;
                if (!q.get("contest").isEmpty() && !q.get("contest").equals(str(p, "contest"))) continue;
                if (str(p, "date").isEmpty()) p.put("date", Store.now()); // seed rows: this month's payouts
                String m = str(p, "date").replace("-", "").substring(0, 6);
                if (from.matches("\\d{6}") && m.compareTo(from) < 0 || to.matches("\\d{6}") && m.compareTo(to) > 0) continue;
                rows.add(p);
            }
            return list("data", Reports.page(q, Topup.byStatus(q, rows)), "contest", Flow.t("contests"));
        });
        Backend.on("Contest_Payout_Approval", false, q -> {
            Map<String, Object> p = Flow.find("contest_payouts", "id", q.get("uid"));
            if (p == null || !str(p, "parent").equals(str(q.user, "userid"))) return fail("Record not found");
            if (!"Pending".equalsIgnoreCase(str(p, "user_status"))) return fail("Already " + str(p, "user_status"));
            if (q.get("status").toUpperCase().startsWith("APPROVE")) {
                BigDecimal a = Store.amt(str(p, "amount"));
                if (Store.balance(q.user).compareTo(a) < 0) return fail("Insufficient balance");
                Map<String, Object> m = Store.account(str(p, "userid"));
                Store.post(q.user, "CONTEST", "Contest payout to " + str(m, "name"), "CONTEST", str(m, "mobile"), a, a, BigDecimal.ZERO, "DR", "SUCCESS", "Contest");
                Store.post(m, "CONTEST", "Contest payout " + str(p, "contest"), "CONTEST", str(q.user, "mobile"), a, a, BigDecimal.ZERO, "CR", "SUCCESS", "Contest");
                p.put("user_status", "Approved");
            } else {
                p.put("user_status", "Rejected");
            }
            p.put("mremarks", q.get("remarks"));
            p.put("manager", str(q.user, "name"));
            p.put("manager_status", str(p, "user_status"));
            return ok("Payout " + str(p, "user_status").toLowerCase());
        });
    }

    /** The plan, button and scheme of a slab id; null when no scheme has it. */
    static Object[] slab(String slabId) {
        for (Map<String, Object> s : Flow.t("incentive_schemes")) {
            for (Map<String, Object> p : Flow.listOf(s, "plans")) {
                if (!p.containsKey("buttons")) continue;
                for (Map<String, Object> b : Flow.listOf(p, "buttons")) if (str(b, "slab_id").equals(slabId)) return new Object[]{p, b, s};
            }
        }
        return null;
    }

    static Map<String, Object> enrolled(Backend.Req q, String slabId) {
        for (Map<String, Object> e : Flow.mine("enrollments", q)) if (str(e, "slab_id").equals(slabId)) return e;
        return null;
    }

    static Object[] enrolCheck(Backend.Req q) {
        Object[] v = slab(q.get("slabid"));
        if (v == null) return new Object[]{"Select a slab"};
        if (enrolled(q, q.get("slabid")) != null) return new Object[]{"Already enrolled in " + str(Recharge.cast(v[0]), "Type")};
        if (Store.balance(q.user).compareTo(Store.amt(str(Recharge.cast(v[1]), "charges"))) < 0) return new Object[]{"Insufficient balance"};
        return v;
    }

    // ---- spin-the-wheel --------------------------------------------------------------------

    static void others() {
        // Spin: a spin is earned per transaction count in seed "spin.per_txns"; the wheel picks from seed options.
        // The classic wheel reads "options" as plain prize values and "options2" as label/value rows.
        Backend.on("spin", false, q -> {
            Map<String, Object> st = spinState(q);
            List<String> values = new ArrayList<>();
            for (Map<String, Object> o : Flow.t("spin_options")) values.add(str(o, "value"));
            Map<String, Object> r = obj("Action", "1", "status", "1", "message", "Success", "button", "Spin");
            r.put("options", values);
            r.put("options2", List.of(obj("Spins available", str(st, "available"), "Points balance", str(st, "points_balance"))));
            return r;
        });
        // The new spin page: points, four target blocks, the points ledger and the wheel's plans.
        Backend.Op page = q -> {
            Map<String, Object> r = spinState(q);
            BigDecimal pts = Store.amt(str(r, "points_balance"));
            r.putAll(obj("txn_id", "SP" + str(q.user, "userid"), "tutorialurl", "", "popup", "", "popup2", "", "tp_hint", "Today's points",
                    "ep_hint", "Expiring points", "exp_points", "0"));
            r.put("button", obj("button_text", "Credit Now", "button_show", pts.signum() > 0 ? "Yes" : "No",
                    "popup_text", "Credit Rs." + Store.fmt(pts) + " to your wallet?"));
            // A plan the points balance covers shows green ("G") and lets the wheel spin; others red.
            List<Map<String, Object>> plans = Backend.rows(Flow.t("spin_plans"));
            for (Map<String, Object> p : plans) p.put("Plan_Color", pts.compareTo(Store.amt(str(p, "Plan_Debit"))) >= 0 ? "G" : "R");
            r.put("plans", plans);
            r.put("subdata", List.of(obj("name", "Transactions", "value", String.valueOf(Store.txnsOf(q.user).size()), "color", "#000000"),
                    obj("name", "Per spin", "value", str(Store.map(Store.seed, "spin"), "per_txns"), "color", "#000000"),
                    obj("name", "Spins available", "value", str(r, "available"), "color", "#2E7D32"),
                    obj("name", "Status", "value", "Active", "color", "#2E7D32")));
            List<Map<String, Object>> ledger = new ArrayList<>();
            for (Map<String, Object> sp : Flow.mine("spins", q)) ledger.add(obj("status", "CREDITED".equals(str(sp, "status")) ? "Debit" : "Credit",
                    "point", str(sp, "points"), "balance", str(sp, "points"), "description", "Spin " + str(sp, "name"), "date", str(sp, "date")));
            r.put("report", ledger);
            r.put("calculation", List.of(obj("Transactions", str(Store.map(Store.seed, "spin"), "per_txns"), "Spins", "1")));
            return r;
        };
        Backend.on("spin2win_new/FRONTPAGE", false, page);
        Backend.on("spin2win_new", false, page);
        Backend.Op run = q -> {
            Map<String, Object> r = spinState(q);
            if (Integer.parseInt(str(r, "available")) <= 0) return obj("Action", "0", "status", "0", "message", "No spins available");
            // The new wheel names a plan: it debits the plan's points and its prizes fill the wheel.
            Map<String, Object> plan = Flow.find("spin_plans", "id", q.get("planid"));
            if (!q.get("planid").isEmpty() && plan == null) return obj("Action", "0", "status", "0", "message", "Select a plan");
            BigDecimal points = Store.amt(Credit.or(str(q.user, "points_balance"), "0")), debit = Store.amt(plan == null ? "0" : str(plan, "Plan_Debit"));
            if (points.compareTo(debit) < 0) return obj("Action", "0", "status", "0", "message", "Not enough points for " + str(plan, "Plan"));
            List<Map<String, Object>> opts = new ArrayList<>();
            if (plan == null) opts.addAll(Flow.t("spin_options"));
            else for (String v : str(plan, "Prize_Options").split(",")) opts.add(obj("name", "Rs." + v, "value", v, "color", "#4CAF50"));
            Map<String, Object> won = opts.get(Store.RND.nextInt(opts.size()));
            Flow.add("spins", q, "txnid", "SP" + (++Store.seq), "name", str(won, "name"), "value", str(won, "value"), "points", str(won, "value"),
                    "status", "PENDING", "parent", str(q.user, "parent"), "debited", Store.fmt(debit));
            q.user.put("points_balance", Store.fmt(points.subtract(debit).add(Store.amt(str(won, "value")))));
            return obj("Action", "1", "status", "1", "message", "You won " + str(won, "name"), "name", str(won, "name"), "value", str(won, "value"),
                    "prize", str(won, "value"), "popup", "You won " + str(won, "name"), "popup2", "Points balance " + str(q.user, "points_balance"),
                    "text_color", "#000000", "color", str(won, "color"), "points_balance", str(q.user, "points_balance"));
        };
        Backend.on("spin_now", false, run);
        Backend.on("spin2win_new/RUN", false, run);
        Backend.on("Spin2Win_Credit_Now", false, q -> {
            BigDecimal pts = Store.amt(Credit.or(str(q.user, "points_balance"), "0"));
            if (pts.signum() <= 0) return fail("No points to credit");
            Store.post(q.user, "SPIN", "Spin points credited", "SPIN", str(q.user, "mobile"), pts, pts, BigDecimal.ZERO, "CR", "SUCCESS", "Spin");
            q.user.put("points_balance", "0.00");
            for (Map<String, Object> s : Flow.mine("spins", q)) s.put("status", "CREDITED");
            return ok("Rs." + Store.fmt(pts) + " credited to wallet", "balance", str(q.user, "balance"));
        });
        // Report rows under the column names the spin report's adapter reads.
        Backend.on("spin_report", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> sp : Topup.byStatus(q, Flow.dated(q, Flow.mine("spins", q), "date"))) {
                Map<String, Object> row = new LinkedHashMap<>(sp);
                row.putAll(obj("Date", str(sp, "date"), "UserID", str(sp, "userid"), "Name", str(q.user, "name"), "Points Before/After", str(sp, "points"),
                        "Spinned Points", str(sp, "points"), "Prize", str(sp, "name")));
                rows.add(row);
            }
            return list("data", Reports.page(q, rows));
        });
        Backend.on("spin_approval", false, q -> {
            Map<String, Object> s = Flow.find("spins", "txnid", q.get("txnid"));
            if (s == null || !str(s, "parent").equals(str(q.user, "userid"))) return fail("Record not found");
            s.put("status", "APPROVED");
            return ok("Spin approved");
        });
    }

    // ---- marketing posters (retailers upload shop pictures, the distributor reviews) and the sBook gallery ----

    static void posters() {
        Backend.on("Poster_Datas", false, q -> {
            Map<String, Object> r = ok("Success");
            r.put("status", List.of(obj("status", "ALL"), obj("status", "Pending"), obj("status", "Approved"), obj("status", "Rejected")));
            r.put("type", List.of(obj("typ", "Shop")));
            r.put("role", List.of(obj("rolename", "Retailer")));
            return r;
        });
        // A retailer gets its own row (the upload screen opens for it); a distributor its retailers' uploads.
        Backend.on("Poster_data_list", false, q -> {
            int count = 2;
            List<Map<String, Object>> rows = new ArrayList<>();
            if ("6".equals(str(q.user, "role"))) {
                rows.add(obj("Userid", str(q.user, "userid"), "Name", str(q.user, "name"), "Parent", str(q.user, "parent")));
            } else {
                for (Map<String, Object> u : Flow.where("poster_uploads", "parent", str(q.user, "userid"))) {
                    if (!q.get("searchuserid").isEmpty() && !str(u, "Userid").equals(q.get("searchuserid"))) continue;
                    if (!q.get("status").isEmpty() && !"ALL".equalsIgnoreCase(q.get("status")) && !str(u, "Status").equalsIgnoreCase(q.get("status"))) continue;
                    Map<String, Object> row = new LinkedHashMap<>(u);
                    row.remove("parent");
                    rows.add(row);
                }
            }
            List<Map<String, Object>> images = new ArrayList<>();
            for (int n = 1; n <= count; n++) images.add(obj("image", "Picture " + n));
            Map<String, Object> r = list("data", rows, "image_count", String.valueOf(count));
            r.put("image", images);
            return rows.isEmpty() ? fail("No posters uploaded") : r;
        });
        Backend.on("Poster_Upload", false, q -> {
            int count = Integer.parseInt(Credit.or(q.get("image_count"), "0"));
            if (count == 0) return fail("Select all pictures");
            for (int n = 1; n <= count; n++) if (q.get("image" + n).isEmpty()) return fail("Select all pictures");
            Map<String, Object> u = Flow.find("poster_uploads", "Userid", str(q.user, "userid"));
            if (u == null) u = Flow.add("poster_uploads", q, "Userid", str(q.user, "userid"), "Name", str(q.user, "name"), "parent", str(q.user, "parent"));
            u.put("Pictures", String.valueOf(count));
            u.put("Status", "Pending");
            u.put("Uploaded", Store.now());
            return ok("Pictures uploaded for approval");
        });
        // sBook: posts (images and videos) grouped into tabs by ctype; st_order names the tabs.
        Backend.on("sBook_data", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : Flow.t("sbook")) {
                Map<String, Object> row = new LinkedHashMap<>(b);
                row.put("img", Backend.baseUrl + "/sbook/" + str(b, "pid") + ".jpg");
                row.put("dimg", str(b, "ctype").equals("VIDEO") ? Backend.baseUrl + "/sbook/" + str(b, "pid") + ".jpg" : "");
                row.put("pimg", "");
                rows.add(row);
            }
            Map<String, Object> r = obj("Action", "1", "status", "1", "message", "Success");
            r.put("data", rows);
            r.put("st_order", List.of(obj("Type", "IMAGE", "Name", "Images"), obj("Type", "VIDEO", "Name", "Videos")));
            return r;
        });
    }

    static Map<String, Object> spinState(Backend.Req q) {
        int per = Integer.parseInt(Credit.or(str(Store.map(Store.seed, "spin"), "per_txns"), "5"));
        int earned = Store.txnsOf(q.user).size() / per, used = Flow.mine("spins", q).size();
        return obj("Action", "1", "status", "1", "message", "Success", "available", String.valueOf(Math.max(0, earned - used)),
                "points_balance", Credit.or(str(q.user, "points_balance"), "0.00"), "today_points", Credit.or(str(q.user, "points_balance"), "0.00"));
    }
}
