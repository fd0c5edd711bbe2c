// Stand-in of the app's backend for running under Robolectric: area K, accounts book (type=CA by sub_type/ca_type, Acs_*).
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

final class Books {

    private Books() {
    }

    static void register() {
        // Each business row carries its tile colour (bgcolor, an ARGB int), which the picker's letter tile needs.
        ca("LIST/BUS_LIST", q -> {
            List<Map<String, Object>> rows = Flow.mine("ca_business", q);
            for (Map<String, Object> b : rows) b.putIfAbsent("bgcolor", String.valueOf(0xFF607D8B));
            return withReturn(list("data", rows), q);
        });
        ca("LIST/MY_APPROVAL_LIST", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : Flow.where("ca_entries", "approver", str(q.user, "userid"))) if ("Pending".equals(str(e, "status"))) rows.add(e);
            return list("data", rows);
        });
        // Business: VALIDATE -> CONFIRM (OTP) -> OTP creates it.
        ca("BUSINESS/VALIDATE", q -> {
            String bad = businessProblem(q);
            if (bad != null) return fail(bad);
            return withReturn(Flow.withData(ok("Confirm business", "logo", ""), "Name", q.get("ca_name"), "WhatsApp", q.get("ca_whatsapp"),
                    "Account No", q.get("ca_acno")), q);
        });
        ca("BUSINESS/CONFIRM", q -> {
            String bad = businessProblem(q);
            if (bad != null) return fail(bad);
            Map<String, Object> r = Flow.sendOtp(q, "", "ca_bus", "OTP sent to " + Auth.mask(str(q.user, "mobile")), "name", q.get("ca_name"),
                    "whatsapp", q.get("ca_whatsapp"), "acno", q.get("ca_acno"));
            r.put("msg1", r.get("message"));
            r.put("return_data", obj("ca_txnid", r.get("txnid")));
            return r;
        });
        ca("BUSINESS/OTP", q -> {
            Map<String, String> st = Flow.checkOtp(q, "ca_bus");
            if (st == null) return fail("Invalid OTP");
            Map<String, Object> b = business(q, st.get("name"), st.get("whatsapp"), st.get("acno"));
            return ok("Business " + str(b, "name") + " created", "bus_id", str(b, "id"));
        });
        Backend.on("Acs_Add_Book", false, q -> {
            if (q.get("book_name").isEmpty() || !q.get("book_mobile").matches("[6-9][0-9]{9}")) return fail("Enter book name and a valid mobile");
            return ok("Book " + q.get("book_name") + " created", "bus_id", str(business(q, q.get("book_name"), q.get("book_mobile"), ""), "id"));
        });
        ca("DASH", q -> {
            Map<String, Object> b = bus(q);
            List<Map<String, Object>> mine = Flow.mine("ca_business", q);
            if (b == null && !mine.isEmpty()) b = mine.get(0);
            if (b == null) return fail("Create a business to start");
            List<Map<String, Object>> accs = accounts(str(b, "id"), "", ""), customers = new ArrayList<>(), groups = new ArrayList<>();
            for (Map<String, Object> a : accs) if ("Customers".equals(str(a, "group"))) customers.add(a);
            for (Map<String, Object> g : Flow.t("ca_groups")) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> a : accs) if (str(g, "group").equals(str(a, "group"))) rows.add(a);
                groups.add(obj("group", str(g, "group"), "data", rows));
            }
            // Balance cards in the order the app shows them: bank, cash, customers, suppliers (whole rupees).
            List<Map<String, Object>> balance = new ArrayList<>();
            for (String[] c : new String[][]{{"Bank", "sub_group", "Bank"}, {"Cash", "sub_group", "Cash"}, {"Customers", "group", "Customers"}, {"Suppliers", "group", "Suppliers"}}) {
                BigDecimal cr = BigDecimal.ZERO, dr = BigDecimal.ZERO;
                for (Map<String, Object> a : accs) {
                    if (!c[2].equals(str(a, c[1]))) continue;
                    cr = cr.add(Store.amt(str(a, "credit")));
                    dr = dr.add(Store.amt(str(a, "debit")));
                }
                balance.add(obj("name", c[0], "credit", whole(cr), "debit", whole(dr), "balance", whole(cr.subtract(dr))));
            }
            Map<String, Object> data = obj("bus_id", str(b, "id"), "ubus_id", str(b, "id"), "logo", "", "name", str(b, "name"));
            data.put("BANNERS", List.of());
            data.put("DETAILS", List.of(b));
            data.put("BALANCE", balance);
            data.put("CUSTOMERS", obj("data", customers));
            data.put("ACCOUNTS", obj("data", groups));
            data.put("ICONS", Flow.t("ca_icons"));
            Map<String, Object> r = ok("Success", "bus_id", str(b, "id"));
            r.put("data", data);
            return r;
        });
        // Lists: groups, sub-groups, accounts of a group / sub-group, roles.
        ca("LIST_NEW/GROUP", q -> withReturn(list("data", groups(), "new_add", "NA"), q));
        ca("LIST_NEW/SUB_GROUP", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : Flow.t("ca_groups")) {
                if (str(g, "group").equals(q.get("ca_group"))) for (Object s : Flow.listOf(g, "sub_groups")) rows.add(obj("sub_group", s, "name", s, "value", s));
            }
            return withReturn(list("data", rows), q);
        });
        // The entry forms ask by kind: ca_group PRODUCT (sales / purchase ledgers), PURCHASE (purchase ledgers) or ACCOUNT (cash and bank).
        Backend.Op names = q -> {
            String g = q.get("ca_group");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : accounts(q.get("ca_bus_id"), "", q.get("ca_sub_group"))) {
                String ag = str(a, "group");
                if (g.isEmpty() || g.equals(ag) || "PRODUCT".equals(g) && (ag.equals("Income") || ag.equals("Expenses")) || "ACCOUNT".equals(g) && ag.equals("Assets")
                        || "PURCHASE".equals(g) && str(a, "sub_group").equals("Purchase")) rows.add(a);
            }
            return withReturn(list("data", rows, "new_add", "NA"), q);
        };
        for (String s : new String[]{"NAME", "NAME_AC", "SUB_NAME_AC"}) ca("LIST_NEW/" + s, names);
        ca("LIST_NEW/ROLE", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : Flow.t("ca_roles")) rows.add(obj("name", str(r, "name"), "value", str(r, "role"), "logo", ""));
            Map<String, Object> r = withReturn(list("data", rows), q);
            r.put("new_add", "");
            return r;
        });

        // Customer / ledger accounts: VALIDATE, CONFIRM (customer: OTP to follow), OTP.
        ca("CUSTOMER/VALIDATE", q -> {
            String bad = accountProblem(q);
            return bad != null ? fail(bad) : withReturn(Flow.withData(ok("Confirm customer", "logo", ""), "Name", q.get("ca_name"), "Mobile", q.get("ca_rmobile"),
                    "Opening", q.get("ca_amount")), q);
        });
        // CONFIRM adds the customer (the app shows its success and asks no OTP); OTP adds one confirmed by OTP.
        ca("CUSTOMER/CONFIRM", q -> {
            String bad = accountProblem(q);
            if (bad != null) return fail(bad);
            Map<String, Object> a = account(q, q.get("ca_bus_id"), "Customers", "Sundry Debtors", q.get("ca_name"), q.get("ca_acno"), q.get("ca_rmobile"), q.get("ca_role"));
            opening(q, a, q.get("ca_amount"), q.get("ca_cr_dr"));
            return ok("Customer " + str(a, "name") + " added");
        });
        ca("CUSTOMER/OTP", q -> {
            Map<String, String> st = Flow.checkOtp(q, "ca_cust");
            if (st == null) return fail("Invalid OTP");
            Map<String, Object> a = account(q, st.get("bus"), "Customers", "Sundry Debtors", st.get("name"), st.get("acno"), st.get("mobile"), st.get("role"));
            opening(q, a, st.get("amount"), st.get("crdr"));
            return ok("Customer " + str(a, "name") + " added");
        });
        Backend.on("Acs_Add_Customer", false, q -> {
            if (Flow.own("ca_business", q, q.get("bookid")) == null) return fail("Book not found");
            if (q.get("customer_name").isEmpty() || !q.get("customer_mobile").matches("[6-9][0-9]{9}")) return fail("Enter name and a valid mobile");
            account(q, q.get("bookid"), "Customers", "Sundry Debtors", q.get("customer_name"), "", q.get("customer_mobile"), "");
            return ok("Customer added");
        });
        ca("LEDGER/VALIDATE", q -> {
            String bad = ledgerProblem(q);
            return bad != null ? fail(bad) : withReturn(Flow.withData(ok("Confirm ledger", "logo", ""), "Group", q.get("ca_group"), "Sub group",
                    q.get("ca_sub_group"), "Name", q.get("ca_name"), "Opening", q.get("ca_amount")), q);
        });
        ca("LEDGER/CONFIRM", q -> {
            String bad = ledgerProblem(q);
            if (bad != null) return fail(bad);
            Map<String, Object> a = account(q, q.get("ca_bus_id"), q.get("ca_group"), q.get("ca_sub_group"), q.get("ca_name"), q.get("ca_acno"), "", "");
            a.putAll(obj("gst_slab", q.get("ca_gst_slab"), "hsncode", q.get("ca_hsncode"), "details", q.get("ca_details"), "stock", q.get("ca_stock")));
            opening(q, a, q.get("ca_amount"), "CR");
            return ok("Ledger " + str(a, "name") + " created");
        });
        // Vouchers: debit the secondary account, credit the primary one.
        for (String v : new String[]{"PAYMENT", "SALE", "PURCHASE", "CONTRA"}) {
            ca(v + "/VALIDATE", q -> {
                Object[] x = voucher(q, v);
                if (x[0] instanceof String) return fail((String) x[0]);
                return withReturn(Flow.withData(ok("Confirm " + v.toLowerCase(), "logo", ""), "From", str(Recharge.cast(x[0]), "name"),
                        "To", str(Recharge.cast(x[1]), "name"), "Amount", Store.fmt((BigDecimal) x[2]), "Date", date(q)), q);
            });
            ca(v + "/CONFIRM", q -> {
                Object[] x = voucher(q, v);
                if (x[0] instanceof String) return fail((String) x[0]);
                Map<String, Object> cr = Recharge.cast(x[0]), dr = Recharge.cast(x[1]);
                Map<String, Object> other = Flow.find("ca_business", "id", q.get("ca_user_bus_id"));
                boolean needsOk = other != null && !str(other, "userid").equals(str(q.user, "userid"));
                Map<String, Object> e = Flow.add("ca_entries", q, "bus_id", q.get("ca_bus_id"), "vtype", v, "vdate", date(q), "cr", str(cr, "id"),
                        "dr", str(dr, "id"), "name", str(dr, "name") + " / " + str(cr, "name"), "amount", Store.fmt((BigDecimal) x[2]),
                        "stock", q.get("ca_stock"), "refid", q.get("ca_refid"), "remarks", q.get("ca_remarks"),
                        "status", needsOk ? "Pending" : "Approved", "approver", needsOk ? str(other, "userid") : "");
                // A sale paid at once: its payment (ca_payment) credits the customer and goes into ca_pay_id.
                Map<String, Object> into = Flow.find("ca_accounts", "id", q.get("ca_pay_id"));
                BigDecimal paid = Store.amt(q.get("ca_payment"));
                if ("SALE".equals(v) && into != null && paid != null && paid.signum() > 0 && str(into, "bus_id").equals(q.get("ca_bus_id"))) {
                    Flow.add("ca_entries", q, "bus_id", q.get("ca_bus_id"), "vtype", "PAYMENT", "vdate", date(q), "cr", str(dr, "id"), "dr", str(into, "id"),
                            "name", str(into, "name") + " / " + str(dr, "name"), "amount", Store.fmt(paid), "stock", "", "refid", q.get("ca_refid"),
                            "remarks", q.get("ca_remarks"), "status", e.get("status"), "approver", e.get("approver"));
                }
                return ok(v.charAt(0) + v.substring(1).toLowerCase() + " saved" + (needsOk ? ", waiting for approval" : ""), "txn_id", str(e, "id"));
            });
        }
        ca("APPROVAL/CONFIRM", q -> {
            Map<String, Object> e = Flow.find("ca_entries", "id", q.get("ca_id"));
            if (e == null || !str(e, "approver").equals(str(q.user, "userid")) || !"Pending".equals(str(e, "status"))) return fail("Nothing to approve");
            Map<String, Object> r = Flow.sendOtp(q, "", "ca_approve", "OTP sent to " + Auth.mask(str(q.user, "mobile")), "entry", str(e, "id"));
            r.put("msg1", r.get("message"));
            return r;
        });
        ca("APPROVAL/OTP", q -> {
            Map<String, String> st = Flow.checkOtp(q, "ca_approve");
            if (st == null) return fail("Invalid OTP");
            Map<String, Object> e = Flow.find("ca_entries", "id", st.get("entry"));
            e.put("status", q.get("ca_status").toUpperCase().startsWith("REJ") ? "Rejected" : "Approved");
            e.put("approver_remarks", q.get("ca_remarks"));
            return ok("Entry " + str(e, "status").toLowerCase());
        });
        // The ledger of one account (ca_account_id, the customer opened) or of a group / sub-group: an object of REPORT_TYPE (by default BALANCE,
        // rows with their running balance), DETAILS (totals), FILTER (days) and REPORT (rows), as ReportCallback reads it.
        ca("REPORT", q -> {
            String from = Reports.day(q.get("ca_fdate")), to = Reports.day(q.get("ca_tdate")), today = Store.now().substring(0, 10);
            List<Map<String, Object>> accs = accounts(q.get("ca_bus_id"), q.get("ca_group"), q.get("ca_sub_group")), rows = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> a : accs) if (q.get("ca_account_id").isEmpty() || q.get("ca_account_id").equals(str(a, "id"))) ids.add(str(a, "id"));
            BigDecimal open = BigDecimal.ZERO, crs = BigDecimal.ZERO, drs = BigDecimal.ZERO;
            for (Map<String, Object> e : Flow.where("ca_entries", "bus_id", q.get("ca_bus_id"))) {
                String d = str(e, "vdate");
                boolean c = ids.contains(str(e, "cr")), db = ids.contains(str(e, "dr"));
                if (!"Approved".equals(str(e, "status")) || !c && !db || !to.isEmpty() && d.compareTo(to) > 0) continue;
                BigDecimal cr = c ? Store.amt(str(e, "amount")) : BigDecimal.ZERO, dr = db ? Store.amt(str(e, "amount")) : BigDecimal.ZERO;
                if (!from.isEmpty() && d.compareTo(from) < 0) {
                    open = open.add(cr).subtract(dr);
                    continue;
                }
                crs = crs.add(cr);
                drs = drs.add(dr);
                rows.add(obj("date", d, "name", str(e, "name"), "type", str(e, "vtype"), "credit", Store.fmt(cr), "debit", Store.fmt(dr),
                        "refid", str(e, "refid"), "remarks", str(e, "remarks")));
            }
            BigDecimal bal = open;
            for (int i = rows.size() - 1; i >= 0; i--) {
                bal = bal.add(Store.amt(str(rows.get(i), "credit"))).subtract(Store.amt(str(rows.get(i), "debit")));
                rows.get(i).put("balance", Store.fmt(bal));
            }
            Map<String, Object> data = obj("REPORT_TYPE", Credit.or(q.get("ca_rtype"), "BALANCE"), "DETAILS", obj("Opening Balance", Store.fmt(open),
                    "Credits", Store.fmt(crs), "Debits", Store.fmt(drs), "Closing Balance", Store.fmt(open.add(crs).subtract(drs))));
            data.put("FILTER", List.of(obj("name", "Days", "value", "DAYS", "data", List.of(obj("name", "Today", "value", "TODAY", "fdate", today, "tdate", today),
                    obj("name", "This Month", "value", "MONTH", "fdate", today.substring(0, 8) + "01", "tdate", today)))));
            data.put("REPORT", rows);
            Map<String, Object> r = ok("Success");
            r.put("data", data);
            return r;
        });
    }

    static void ca(String sub, Backend.Op op) {
        Backend.on("CA/" + sub, false, op);
    }

    static Map<String, Object> withReturn(Map<String, Object> r, Backend.Req q) {
        // Opaque step state the app echoes on its next request, after its own keys: so it holds none of them (ca_bus_id, ca_group ...).
        if ("1".equals(r.get("Action"))) r.put("return_data", obj("ca_step", q.get("sub_type") + "/" + q.get("ca_type")));
        return r;
    }

    static String whole(BigDecimal b) {
        return b.setScale(0, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static String date(Backend.Req q) {
        String d = Reports.day(q.any("ca_vdate", "ca_value_date"));
        return d.isEmpty() ? Store.now().substring(0, 10) : d;
    }

    static String businessProblem(Backend.Req q) {
        if (q.get("ca_name").isEmpty()) return "Enter business name";
        if (!q.get("ca_whatsapp").isEmpty() && !q.get("ca_whatsapp").matches("[6-9][0-9]{9}")) return "Enter a valid WhatsApp number";
        for (Map<String, Object> b : Flow.mine("ca_business", q)) if (str(b, "name").equalsIgnoreCase(q.get("ca_name"))) return "Business already exists";
        return null;
    }

    static Map<String, Object> business(Backend.Req q, String name, String whatsapp, String acno) {
        Map<String, Object> b = Flow.add("ca_business", q, "name", name, "whatsapp", whatsapp, "account_no", acno, "status", "Active",
                "eStatus", "Active", "aStatus", "Active", "logo", "");
        b.put("bus_id", b.get("id"));
        for (Map<String, Object> d : Flow.t("ca_default_accounts")) {
            account(q, str(b, "id"), str(d, "group"), str(d, "sub_group"), str(d, "name"), "", "", "");
        }
        return b;
    }

    static Map<String, Object> bus(Backend.Req q) {
        return Flow.own("ca_business", q, q.get("ca_bus_id"));
    }

    static List<Map<String, Object>> groups() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : Flow.t("ca_groups")) rows.add(obj("group", str(g, "group"), "name", str(g, "group"), "value", str(g, "group")));
        return rows;
    }

    static Map<String, Object> account(Backend.Req q, String bus, String group, String sub, String name, String acno, String mobile, String role) {
        Map<String, Object> a = Flow.add("ca_accounts", q, "bus_id", bus, "group", group, "sub_group", sub, "name", name,
                "account_no", acno.isEmpty() ? "AC" + Store.seq : acno, "mobile", mobile, "role", role, "status", "Active", "eStatus", "Active", "aStatus", "Active");
        a.put("A_ACTION", "");
        a.put("A_GROUP", group);
        a.put("A_SUB_GROUP", sub);
        a.put("A_AC_NO", a.get("account_no"));
        return a;
    }

    /** Accounts of a business (optionally of a group / sub-group) with credit, debit and balance from approved entries. */
    static List<Map<String, Object>> accounts(String bus, String group, String sub) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : Flow.where("ca_accounts", "bus_id", bus)) {
            if (!group.isEmpty() && !group.equals(str(a, "group")) || !sub.isEmpty() && !sub.equals(str(a, "sub_group"))) continue;
            BigDecimal cr = BigDecimal.ZERO, dr = BigDecimal.ZERO;
            for (Map<String, Object> e : Flow.where("ca_entries", "bus_id", bus)) {
                if (!"Approved".equals(str(e, "status"))) continue;
                if (str(e, "cr").equals(str(a, "id"))) cr = cr.add(Store.amt(str(e, "amount")));
                if (str(e, "dr").equals(str(a, "id"))) dr = dr.add(Store.amt(str(e, "amount")));
            }
            a.putAll(obj("credit", Store.fmt(cr), "debit", Store.fmt(dr), "balance", Store.fmt(cr.subtract(dr)), "type", str(a, "group"),
                    "value", str(a, "id"), "logo", ""));
            rows.add(a);
        }
        return rows;
    }

    static void opening(Backend.Req q, Map<String, Object> a, String amount, String crdr) {
        BigDecimal amt = Store.amt(amount);
        if (amt == null || amt.signum() == 0) return;
        boolean cr = !crdr.toUpperCase().startsWith("D");
        Flow.add("ca_entries", q, "bus_id", str(a, "bus_id"), "vtype", "OPENING", "vdate", Store.now().substring(0, 10), "cr", cr ? str(a, "id") : "",
                "dr", cr ? "" : str(a, "id"), "name", str(a, "name") + " opening", "amount", Store.fmt(amt), "refid", "", "remarks", "Opening balance",
                "status", "Approved", "approver", "");
    }

    static String accountProblem(Backend.Req q) {
        if (bus(q) == null) return "Select a business";
        if (q.get("ca_name").isEmpty()) return "Enter name";
        if (!q.get("ca_rmobile").matches("[6-9][0-9]{9}")) return "Enter a valid mobile number";
        if (!q.get("ca_amount").isEmpty() && Store.amt(q.get("ca_amount")) == null) return "Enter a valid amount";
        return null;
    }

    static String ledgerProblem(Backend.Req q) {
        if (bus(q) == null) return "Select a business";
        if (q.get("ca_name").isEmpty()) return "Enter ledger name";
        for (Map<String, Object> g : Flow.t("ca_groups")) if (str(g, "group").equals(q.get("ca_group"))) return null;
        return "Select a group";
    }

    /** {credit account, debit account, amount} or {error}. */
    static Object[] voucher(Backend.Req q, String v) {
        if (bus(q) == null) return new Object[]{"Select a business"};
        // A payment names the customer paying (ca_sec_bus_id, credited) and the cash / bank account paid into (ca_pay_id).
        boolean pay = "PAYMENT".equals(v);
        Map<String, Object> pri = Flow.find("ca_accounts", "id", q.get(pay ? "ca_sec_bus_id" : "ca_pri_bus_id")),
                sec = Flow.find("ca_accounts", "id", pay ? q.get("ca_pay_id") : q.any("ca_sec_bus_id", "ca_pay_id"));
        if (pri == null || sec == null || !str(pri, "bus_id").equals(q.get("ca_bus_id")) || !str(sec, "bus_id").equals(q.get("ca_bus_id"))) {
            return new Object[]{"Select both accounts"};
        }
        if (str(pri, "id").equals(str(sec, "id"))) return new Object[]{"Select two different accounts"};
        BigDecimal a = Flow.money(q, "ca_amount");
        if (a == null) return new Object[]{"Enter a valid amount"};
        return new Object[]{pri, sec, a};
    }
}
