// Stand-in of the app's backend for running under Robolectric: area H, transaction history / statements / day reports.
package backend;

import static backend.Backend.list;
import static backend.Backend.obj;
import static backend.Store.str;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Reports {

    private Reports() {
    }

    static void register() {
        Backend.on("categories", false, q -> list("data", Store.table("categories")));
        // Transaction history under its several request names; the service-type names come from the categories list.
        Backend.Op history = q -> list("data", page(q, filter(q, scope(q))));
        for (String t : new String[]{"TransactionReport", "txn_history", "StatementReport", "RECHARGE", "BBPS", "CollectionReport"}) Backend.on(t, false, history);
        // Asked under a service-type name (e.g. PREPAID), the history holds that service type's rows only.
        Backend.Op ofType = q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : filter(q, scope(q))) if (q.get("type").equalsIgnoreCase(str(t, "service_type"))) rows.add(t);
            return list("data", page(q, rows));
        };
        for (Map<String, Object> c : Store.table("categories")) {
            Object st = c.get("servicetype");
            if (st instanceof List) for (Object s : (List<?>) st) Backend.on(str(Recharge.cast(s), "servicetype"), false, ofType);
        }
        Backend.on("Breakup", false, q -> {
            for (Map<String, Object> t : scope(q)) {
                if (str(t, "txn_id").equals(q.get("txnid"))) {
                    return list("data", List.of(obj("category", "Amount", "servicetype", str(t, "amount")),
                            obj("category", "Commission", "servicetype", str(t, "commission")),
                            obj("category", "Debited", "servicetype", str(t, "charged_amt")),
                            obj("category", "Balance", "servicetype", str(t, "balance"))));
                }
            }
            return Backend.fail("Transaction not found");
        });
        // Sales marked as credit (markascredit on the payment, or Marck_As_Credit after it): status Pending until the credit is received.
        Backend.on("Mark_Credit_Report", false, q -> {
            String from = day(q.get("fromdate")), to = day(q.get("todate")), status = q.get("STATUS"), account = q.get("ACCOUNT");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : scope(q)) {
                if (!"1".equals(str(t, "markascredit")) && !"1".equals(str(t, "credit"))) continue;
                String d = str(t, "request_date").substring(0, 10), st = str(t, "credit_status").isEmpty() ? "Pending" : str(t, "credit_status");
                if (!from.isEmpty() && d.compareTo(from) < 0 || !to.isEmpty() && d.compareTo(to) > 0) continue;
                if (!status.isEmpty() && !status.equalsIgnoreCase(st) || !str(t, "account").contains(account)) continue;
                Map<String, Object> r = new LinkedHashMap<>(t);
                r.put("status", st);
                r.put("provider_key", str(t, "op_code"));
                r.put("user_id", str(t, "userid"));
                rows.add(r);
            }
            return list("data", page(q, rows));
        });
        // The report's row update: the caller's Pending credit sale of that account (uid is the row's user_id) is received.
        Backend.on("Mark_Credit_Report_Update", false, q -> {
            if (!"Received".equals(q.get("status"))) return Backend.fail("Pick Received once the credit is paid");
            for (Map<String, Object> t : Store.txnsOf(q.user)) {
                if (!"1".equals(str(t, "markascredit")) && !"1".equals(str(t, "credit")) || !str(t, "credit_status").isEmpty()) continue;
                if (!str(t, "userid").equals(q.get("uid")) || !str(t, "account").equals(q.get("account"))) continue;
                t.put("credit_status", "Received");
                return Backend.ok("Credit of Rs." + str(t, "amount") + " from " + str(t, "account") + " received");
            }
            return Backend.fail("No pending credit of yours for this account");
        });
        Backend.on("day_recharge", false, q -> summary(q, "op_code"));
        // Day sales per member (the caller and its members): services sold, stock received (topup) and refunds (reversal).
        Backend.on("day_sales", false, q -> {
            Map<String, Map<String, Object>> users = new LinkedHashMap<>();
            for (Map<String, Object> t : filter(q, scope(q))) {
                if (!"SUCCESS".equals(str(t, "status"))) continue;
                Map<String, Object> a = Store.account(str(t, "userid"));
                Map<String, Object> u = users.computeIfAbsent(str(t, "userid"), k -> obj("userid", k, "name", str(a, "name"),
                        "mobile", str(a, "mobile"), "rolename", str(a, "rolename"), "sales", "0.00", "topup", "0.00", "reversal", "0.00"));
                String k = "DR".equals(str(t, "cr_dr")) ? "sales" : "WALLET".equals(str(t, "service_type")) ? "topup" : "reversal";
                if ("sales".equals(k) && "WALLET".equals(str(t, "service_type"))) continue; // stock sent on is no sale
                u.put(k, Store.fmt(Store.amt(str(u, k)).add(Store.amt(str(t, "amount")))));
            }
            List<Map<String, Object>> rows = new ArrayList<>(users.values());
            return list("data", page(q, rows), "total", List.of(obj("sales", sum(rows, "sales"), "topup", sum(rows, "topup"),
                    "reversal", sum(rows, "reversal"))));
        });
        // A distributor's members' sales by kind of service (successful debits), with the totals the screen names.
        Backend.on("retailer_sales", false, q -> {
            String[] kinds = {"recharge", "dmt", "bill", "aeps", "matm", "travel", "insurance"};
            Map<String, Map<String, Object>> users = new LinkedHashMap<>();
            for (Map<String, Object> t : filter(q, scope(q))) {
                String st = str(t, "service_type").toUpperCase(), k = st.matches("PREPAID|POSTPAID|DTH|OTT|CONNECTION") ? "recharge"
                        : st.matches("DMT|SMONEY") ? "dmt" : st.matches("BBPS|PAYMENT|CMS") ? "bill" : st.matches("AEPS") ? "aeps"
                        : st.matches("MATM") ? "matm" : st.matches("BUS|FLIGHT|HOTEL|PACKAGE") ? "travel" : st.matches("INSURANCE") ? "insurance" : "";
                if (k.isEmpty() || !"SUCCESS".equals(str(t, "status")) || !"DR".equals(str(t, "cr_dr"))) continue;
                if (str(t, "userid").equals(str(q.user, "userid"))) continue;
                Map<String, Object> a = Store.account(str(t, "userid"));
                Map<String, Object> u = users.computeIfAbsent(str(t, "userid"), x -> {
                    Map<String, Object> r = obj("userid", x, "name", str(a, "name"), "mobile", str(a, "mobile"), "rolename", str(a, "rolename"));
                    for (String kind : kinds) r.put(kind, "0.00");
                    r.put("sales", "0.00");
                    return r;
                });
                for (String key : new String[]{k, "sales"}) u.put(key, Store.fmt(Store.amt(str(u, key)).add(Store.amt(str(t, "amount")))));
            }
            List<Map<String, Object>> rows = new ArrayList<>(users.values());
            return list("data", page(q, rows), "total", List.of(obj("Total Recharge ", sum(rows, "recharge"), "Total Money Transfer ", sum(rows, "dmt"),
                    "Total Bill Payment ", sum(rows, "bill"), "Total AEPS ", sum(rows, "aeps"), "Total MATM ", sum(rows, "matm"),
                    "Total Travel ", sum(rows, "travel"), "Total Insurance ", sum(rows, "insurance"), "Total Sales ", sum(rows, "sales"))));
        });
        Backend.on("commission_history", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : filter(q, scope(q))) {
                if (Store.amt(str(t, "commission")).signum() == 0 || "FAILED".equals(str(t, "status"))) continue;
                rows.add(obj("userid", str(t, "userid"), "ret_userid", str(t, "userid"), "provider", str(t, "service"),
                        "txn_id", str(t, "txn_id"), "provider_key", str(t, "op_code"), "service_type", str(t, "service_type"),
                        "account", str(t, "account"), "amount", str(t, "commission"), "cr_dr", "CR", "margin", str(t, "commission"),
                        "date", str(t, "request_date"), "txn_amt", str(t, "amount")));
            }
            return list("data", page(q, rows), "total", List.of(obj("total", sum(rows, "amount"))));
        });
        // What each member owes: Closing is its outstanding now, Payments the collections from it and Purchases the
        // stock it received in the dates asked, Opening = Closing - Purchases + Payments.
        Backend.on("Outstanding", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            BigDecimal all = BigDecimal.ZERO;
            for (Map<String, Object> m : Store.accounts) {
                if (!str(m, "parent").equals(str(q.user, "userid"))) continue;
                BigDecimal paid = BigDecimal.ZERO, bought = BigDecimal.ZERO, closing = Store.amt(str(m, "outstanding"));
                closing = closing == null ? BigDecimal.ZERO : closing;
                for (Map<String, Object> c : Flow.dated(q, Flow.mine("collections", q), "date")) {
                    if (!str(c, "memberid").equals(str(m, "userid"))) continue;
                    BigDecimal a = Store.amt(str(c, "amount"));
                    paid = "REVERSAL".equalsIgnoreCase(str(c, "collection_type")) ? paid.subtract(a) : paid.add(a);
                }
                for (Map<String, Object> x : Flow.dated(q, Store.txnsOf(m), "request_date")) {
                    if ("CR".equals(str(x, "cr_dr")) && "WALLET".equals(str(x, "service_type")) && "SUCCESS".equals(str(x, "status"))) bought = bought.add(Store.amt(str(x, "amount")));
                }
                rows.add(obj("Name", str(m, "name"), "Mobile", str(m, "mobile"), "Opening", Store.fmt(closing.subtract(bought).add(paid)),
                        "Purchases", Store.fmt(bought), "Payments", Store.fmt(paid), "Closing", Store.fmt(closing)));
                all = all.add(closing);
            }
            Map<String, Object> r = Backend.ok("Success", "total", List.of(obj("Total Outstanding", Store.fmt(all))));
            r.put("message", rows);
            return r;
        });
    }

    /** The caller's own rows, plus its members' when a distributor asks with searchuserid (or for all members). */
    static List<Map<String, Object>> scope(Backend.Req q) {
        String who = q.any("searchuserid", "search_userid", "memberid");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : Store.txns) {
            String uid = str(t, "userid");
            Map<String, Object> owner = Store.account(uid);
            boolean mine = uid.equals(str(q.user, "userid"));
            boolean member = owner != null && str(owner, "parent").equals(str(q.user, "userid"));
            if (who.isEmpty() ? mine || member : who.equals(uid) && (mine || member)) out.add(t);
        }
        return out;
    }

    static List<Map<String, Object>> filter(Backend.Req q, List<Map<String, Object>> rows) {
        String from = day(q.any("fromdate", "date")), to = day(q.get("todate"));
        String status = q.any("status", "txnstatus", "Status"), account = q.any("account", "mobilenumber", "accountnumber");
        String service = q.get("servicetype"), txnid = q.any("txnid", "Txnid", "txn_id"), cat = q.get("category");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : rows) {
            String d = str(t, "request_date").substring(0, 10);
            if (!from.isEmpty() && d.compareTo(from) < 0 || !to.isEmpty() && d.compareTo(to) > 0) continue;
            if (!status.isEmpty() && !status.equalsIgnoreCase("ALL") && !status.equalsIgnoreCase(str(t, "status"))) continue;
            if (!account.isEmpty() && !str(t, "account").contains(account)) continue;
            if (!service.isEmpty() && !service.equalsIgnoreCase(q.get("type")) && !service.equalsIgnoreCase(str(t, "service_type"))) continue;
            if (!txnid.isEmpty() && !txnid.equals(str(t, "txn_id"))) continue;
            if (!cat.isEmpty() && !cat.equalsIgnoreCase(str(t, "category"))) continue;
            Map<String, Object> r = new LinkedHashMap<>(t);
            r.put("des", str(t, "service") + " " + str(t, "account"));
            // "1" lets the app offer a refund: a failed row not refunded yet.
            if ("FAILED".equals(str(t, "status")) && str(t, "refund_status").isEmpty()) r.put("refund_status", "1");
            out.add(r);
        }
        return out;
    }

    /** yyyy-MM-dd from yyyy-MM-dd, dd-MM-yyyy or dd/MM/yyyy; "" when empty. */
    static String day(String s) {
        s = s.trim().replace('/', '-');
        if (s.matches("\\d{2}-\\d{2}-\\d{4}.*")) return s.substring(6, 10) + "-" + s.substring(3, 5) + "-" + s.substring(0, 2);
        return s.length() >= 10 ? s.substring(0, 10) : s;
    }

    /** One page of rows: page (1-based, default 1) and count (default 20). */
    static List<Map<String, Object>> page(Backend.Req q, List<Map<String, Object>> rows) {
        int size = q.get("count").matches("\\d+") && !q.get("count").equals("0") ? Integer.parseInt(q.get("count")) : 20;
        int page = q.get("page").matches("\\d+") ? Math.max(1, Integer.parseInt(q.get("page"))) : 1;
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** Totals of the caller's successful transactions grouped by one key; reply carries data rows and a total row. */
    static Map<String, Object> summary(Backend.Req q, String by) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> t : filter(q, scope(q))) {
            if (!"SUCCESS".equals(str(t, "status")) || "CR".equals(str(t, "cr_dr"))) continue; // sales: services sold, not stock received
            Map<String, Object> g = groups.computeIfAbsent(str(t, by), k -> obj(by, k, "op_code", str(t, "op_code"),
                    "service", str(t, "service"), "service_type", str(t, "service_type"), "count", "0", "amount", "0.00",
                    "commission", "0.00", "discount", "0.00", "name", str(Store.account(str(t, "userid")), "name")));
            g.put("count", String.valueOf(Integer.parseInt(str(g, "count")) + 1));
            for (String k : new String[]{"amount", "commission", "discount"}) {
                g.put(k, Store.fmt(Store.amt(str(g, k)).add(Store.amt(str(t, k)))));
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>(groups.values());
        return list("data", rows, "total", List.of(obj("amount", sum(rows, "amount"), "commission", sum(rows, "commission"),
                "totalamount", sum(rows, "amount"), "totalcommission", sum(rows, "commission"))));
    }

    static String sum(List<Map<String, Object>> rows, String key) {
        BigDecimal s = BigDecimal.ZERO;
        for (Map<String, Object> r : rows) {
            BigDecimal v = Store.amt(str(r, key));
            if (v != null) s = s.add(v);
        }
        return Store.fmt(s);
    }
}
