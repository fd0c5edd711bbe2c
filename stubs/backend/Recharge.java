// Stand-in of the app's backend for running under Robolectric: area C, operators / circles / plans / recharge / BBPS.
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

final class Recharge {

    private Recharge() {
    }

    static void register() {
        registerLapu();
        Backend.on("services", false, q -> list("data", serviceRows(operators(menuType(q.get("service_type"))))));
        Backend.on("mnetworkall", false, q -> list("operator", Travel.flat(operators(""))));
        Backend.on("circle", false, q -> list("circle", Store.table("circles")));
        Backend.on("OTT_Operator_List", false, q -> list("data", operators("OTT")));
        Backend.Op plans = q -> {
            boolean rOffer = "ROffer".equalsIgnoreCase(q.get("type"));
            String key = q.any("provider_key", "opcode", "op_code");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : Store.table("plans")) {
                boolean offer = "1".equals(str(p, "roffer"));
                if (!str(p, "provider_key").equals(key) || offer != rOffer) continue;
                if (!q.get("circle").isEmpty() && !str(p, "circle").isEmpty() && !sameCircle(str(p, "circle"), q.get("circle"))) continue;
                Map<String, Object> r = Backend.rows(List.of(p)).get(0);
                r.put("amount", str(p, "recharge_value"));
                r.put("description", str(p, "recharge_description"));
                r.put("value", str(p, "recharge_value"));
                r.put("text", str(p, "plan"));
                rows.add(r);
            }
            if (rOffer && !q.any("account", "number").matches("[6-9][0-9]{9}")) return fail("Enter a valid mobile number");
            Map<String, Object> r = list("plans", rows);
            if ("1".equals(r.get("Action"))) r.put("data", rows);
            return r;
        };
        for (String t : new String[]{"ROffer", "plans", "Plans", "simpleplans"}) Backend.on(t, false, plans);
        // OTT plans of the operator picked (sid); planrefid names that operator in the estimate and payment (optional4).
        Backend.on("OTT_Plan_List", false, q -> {
            Map<String, Object> op = operator(q.any("sid", "opcode"));
            if (op == null || !"OTT".equals(str(op, "service_type"))) return fail("Select an OTT operator");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : Store.table("plans")) {
                if (!str(p, "provider_key").equals(str(op, "provider_key"))) continue;
                rows.add(obj("text", str(p, "plan") + " - Rs." + str(p, "recharge_value"), "value", str(p, "plan"), "description",
                        str(p, "recharge_description"), "selected", str(p, "selected"), "amount", str(p, "recharge_value"), "imageSrc", str(p, "imageSrc")));
            }
            Map<String, Object> r = list("data", rows);
            String ref = "PR" + (++Store.seq);
            Store.pending.put(ref, new java.util.HashMap<>(Map.of("userid", str(q.user, "userid"), "op", str(op, "provider_key"))));
            r.put("planrefid", ref);
            return r;
        });

        // Estimate: checks operator, number and amount and returns what the confirm step echoes back.
        Backend.on("CheckPaymentEstimate", false, q -> {
            Object[] v = validate(q);
            if (v[0] instanceof String) return fail((String) v[0]);
            Map<String, Object> op = cast(v[0]);
            BigDecimal amount = (BigDecimal) v[1];
            BigDecimal comm = commission(op, amount);
            String ref = "EST" + (++Store.seq);
            Map<String, Object> r = ok("Confirm the details", "image", str(op, "image"), "Hint", "Please confirm",
                    "pay_amt", Store.fmt(amount.subtract(comm)), "ResultID", ref, "ispartpayment", "No",
                    "minamnt", str(op, "min_amount"), "maxamnt", str(op, "max_amount"));
            r.put("data", obj("Service Provider", str(op, "service_provider"), "Account", account(op, q), "Amount", Store.fmt(amount),
                    "Commission", Store.fmt(comm), "Debit Amount", Store.fmt(amount.subtract(comm))));
            Store.pending.put(ref, new java.util.HashMap<>(Map.of("userid", str(q.user, "userid"), "op", str(op, "provider_key"),
                    "account", account(op, q), "amount", Store.fmt(amount))));
            r.put("return_data", obj("ResultID", ref));
            return r;
        });
        Backend.Op pay = q -> {
            Object[] v = validate(q);
            if (v[0] instanceof String) return fail((String) v[0]);
            Map<String, Object> op = cast(v[0]);
            BigDecimal amount = (BigDecimal) v[1];
            if (!q.get("ResultID").isEmpty()) {
                Map<String, String> est = Store.pending.remove(q.get("ResultID"));
                if (est == null || !est.get("userid").equals(str(q.user, "userid"))) return fail("Estimate expired, check again");
                if (!est.get("op").equals(str(op, "provider_key")) || !est.get("account").equals(account(op, q))
                        || Store.amt(est.get("amount")).compareTo(amount) != 0) return fail("Details changed after the estimate, check again");
            }
            BigDecimal comm = commission(op, amount);
            Map<String, Object> t = Store.post(q.user, str(op, "service_type"), str(op, "service_provider"), str(op, "provider_key"),
                    account(op, q), amount, amount.subtract(comm), comm, "DR", "SUCCESS", str(op, "category"));
            t.put("optional1", q.get("customermobile"));
            t.put("markascredit", "1".equals(q.get("markascredit")) ? "1" : "0");
            Map<String, Object> r = ok((connection(op) ? "New connection " + account(op, q) + " booked for Rs." : "Recharge of Rs.") + Store.fmt(amount)
                    + (connection(op) ? "" : " to " + q.get("account") + " is successful"),
                    "balance", str(q.user, "balance"), "trans_id", str(t, "txn_id"), "txn_id", str(t, "txn_id"), "spin_status", "No",
                    "spin_text", "", "spin_button", "", "voucher_link", "", "otp_status", "0");
            r.put("data", obj("Status", "SUCCESS", "Txn ID", str(t, "txn_id"), "Service Provider", str(op, "service_provider"),
                    "Account", account(op, q), "Amount", Store.fmt(amount), "Operator Ref", str(t, "opid"), "Date", str(t, "request_date")));
            return r;
        };
        for (String t : new String[]{"ProcessPaymentConfirmation", "recharge", "Recharge_Process"}) Backend.on(t, false, pay);

        // A paid transaction of this account is flagged as sold on credit.
        // The app's request names no transaction: then it is the caller's latest, the sale just paid.
        Backend.on("Marck_As_Credit", false, q -> {
            List<Map<String, Object>> mine = Store.txnsOf(q.user);
            String id = q.any("txn_id", "trans_id");
            if (id.isEmpty() && !mine.isEmpty()) id = str(mine.get(0), "txn_id");
            for (Map<String, Object> t : mine) {
                if (!str(t, "txn_id").equals(id)) continue;
                if ("1".equals(str(t, "credit"))) return fail("Already marked as credit");
                t.put("credit", "1");
                return ok("Marked as credit", "txn_id", str(t, "txn_id"));
            }
            return fail("Transaction not found");
        });

        // FASTag / challan: the issuing banks the payment is routed to (sent back as optional5).
        Backend.on("bank_details_fas", false, q -> list("ddslick", Store.table("fastag_banks")));

        // DTH new connection and customer lookup: boxes and packages of an operator's zone.
        Backend.on("CheckSetBox", false, q -> {
            Map<String, Object> op = operator(q.get("op_code"));
            if (op == null) return fail("Select operator");
            if (!zoneOk(op, q.get("zone"))) return fail("Select a valid zone");
            return list("data", Backend.rows(maps(op.get("boxes"))));
        });
        Backend.on("CheckAvailPackage", false, q -> {
            Map<String, Object> op = operator(q.get("op_code"));
            if (op == null) return fail("Select operator");
            if (!zoneOk(op, q.get("zone"))) return fail("Select a valid zone");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : maps(op.get("packages"))) {
                if (!str(p, "stb_code").isEmpty() && !str(p, "stb_code").equals(q.get("stb_code"))) continue;
                if (!str(p, "zone").isEmpty() && !str(p, "zone").equals(q.get("zone"))) continue;
                rows.add(p);
            }
            return list("data", Backend.rows(rows, "pck_code", "name", "MRP", "description"));
        });
        Backend.on("DTH_Customer_Find", false, q -> {
            Map<String, Object> op = operator(q.get("op_code"));
            if (op == null) return fail("Select operator");
            if (!q.get("account").matches(regex(op))) return fail("Enter a valid " + label(str(op, "account_placeholder")));
            Object c = Store.map(op, "customers").get(q.get("account"));
            if (!(c instanceof Map)) return fail("No customer found for " + q.get("account"));
            Map<String, Object> r = ok("Customer found", "image", str(op, "image"));
            Map<String, Object> data = obj("Operator", str(op, "service_provider"), "Subscriber ID", q.get("account"));
            data.putAll(cast(c));
            r.put("data", data);
            return r;
        });

        // DTH refresh (resend signal): operator list, then a free request recorded as a transaction.
        // Rows as DthRefreshActivity / DalreBexActivity read them: op_code, and the operator's name as service_type.
        Backend.on("dth_refresh", false, q -> {
            List<Map<String, Object>> rows = serviceRows(operators("DTH"));
            for (Map<String, Object> r : rows) {
                r.put("op_code", r.get("provider_key"));
                r.put("service_type", r.get("service_provider"));
            }
            return list("data", rows);
        });
        Backend.on("dth_refresh_confirm", false, q -> {
            Map<String, Object> op = operator(q.get("op_code"));
            if (op == null) return fail("Select operator");
            if (!q.get("account").matches(regex(op))) return fail("Enter a valid " + label(str(op, "account_placeholder")));
            Store.post(q.user, "DTHREFRESH", str(op, "service_provider"), str(op, "provider_key"), q.get("account"),
                    BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, "DR", "SUCCESS", "DTH");
            return ok("Refresh request sent for " + q.get("account"));
        });

        // BBPS: billers, bill fetch (estimate) and payment.
        Backend.on("bbps_billers", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            if (q.get("category").isEmpty() && q.get("searchkey").isEmpty()) {
                // The BBPS home grid: one row a biller category (name, code, icon_image).
                List<String> seen = new ArrayList<>();
                for (Map<String, Object> b : Store.table("billers")) {
                    if (seen.contains(str(b, "category"))) continue;
                    seen.add(str(b, "category"));
                    rows.add(obj("name", str(b, "category"), "code", str(b, "category"), "icon_image", ""));
                }
                return list("data", rows);
            }
            for (Map<String, Object> b : Store.table("billers")) {
                if (!q.get("category").isEmpty() && !str(b, "category").equalsIgnoreCase(q.get("category"))) continue;
                if (!str(b, "billerName").toLowerCase().contains(q.get("searchkey").toLowerCase())) continue;
                Map<String, Object> row = new java.util.LinkedHashMap<>(b);
                row.remove("bills");
                rows.add(row);
            }
            return list("data", rows);
        });
        Backend.on("BBPS_Payment_Estimate", false, q -> {
            Map<String, Object> b = biller(q.get("billerId"));
            if (b == null) return fail("Select a biller");
            String consumer = consumer(q);
            String due = str(Store.map(b, "bills"), consumer);
            if (due.isEmpty()) return fail("No bill due for " + consumer);
            String ref = "BF" + (++Store.seq);
            Map<String, Object> r = ok("Bill fetched", "image", str(b, "image"), "Hint", "Bill details", "pay_amt", due,
                    "ResultID", ref, "min_amount", "1", "max_amount", due, "partpayment", "1", "partamount", due,
                    "partpayhint", "Pay part of Rs." + due);
            Map<String, Object> bill = obj("Customer Name", "Consumer " + consumer, "Bill Amount", due, "Consumer Number", consumer);
            r.put("data", bill);
            r.put("BillDetails", bill);
            r.put("return_data", obj("ResultID", ref, "consumer", consumer));
            return r;
        });
        Backend.on("BBPS_Payment_Confirmation", false, q -> {
            Map<String, Object> b = biller(q.get("billerId"));
            if (b == null) return fail("Select a biller");
            String consumer = q.get("consumer").isEmpty() ? consumer(q) : q.get("consumer");
            BigDecimal due = Store.amt(str(Store.map(b, "bills"), consumer));
            if (due == null) return fail("No bill due for " + consumer);
            boolean part = "1".equals(q.get("partpayment")) && !q.get("custom_txnAmount").isEmpty();
            BigDecimal amount = part ? Store.amt(q.get("custom_txnAmount")) : q.any("Amount", "amount").isEmpty() ? due : Store.amt(q.any("Amount", "amount"));
            if (amount == null || amount.signum() <= 0) return fail("Enter a valid amount");
            if (part ? amount.compareTo(due) > 0 : amount.compareTo(due) != 0) return fail("Amount must be Rs." + Store.fmt(due));
            if (Store.balance(q.user).compareTo(amount) < 0) return fail("Insufficient balance");
            Map<String, Object> t = Store.post(q.user, "BBPS", str(b, "billerName"), str(b, "billerId"), consumer,
                    amount, amount, BigDecimal.ZERO, "DR", "SUCCESS", str(b, "category"));
            BigDecimal left = due.subtract(amount);
            if (left.signum() == 0) Store.map(b, "bills").remove(consumer);
            else Store.map(b, "bills").put(consumer, Store.fmt(left));
            Map<String, Object> r = ok("Bill payment successful", "trans_id", str(t, "txn_id"), "spin_status", "No", "spin_text", "", "spin_button", "",
                    "otp_status", "0", "voucher_link", "", "balance", str(q.user, "balance"));
            r.put("data", obj("Status", "SUCCESS", "Txn ID", str(t, "txn_id"), "Biller", str(b, "billerName"), "Consumer", consumer,
                    "Amount", Store.fmt(amount)));
            return r;
        });
    }

    /** LAPU: the retailer's own SIM numbers that sell recharges; settings, balance, top-up and their report. */
    static void registerLapu() {
        Backend.on("Lapu_Networks", false, q -> list("operator", lapu("networks"), "lapu_details", myNumbers(q), "payout", lapu("payouts")));
        Backend.on("Lapu_Status_Type", false, q -> list("data", lapu("status_types")));
        Backend.on("Lapu_Details", false, q -> {
            Map<String, Object> r = list("lapu_details", myNumbers(q), "payout", lapu("payouts"));
            r.put("payout_selected", str(q.user, "lapu_payout").isEmpty() ? str(lapu("payouts").get(0), "payout") : str(q.user, "lapu_payout"));
            return r;
        });
        Backend.on("Lapu_Settlementt_type", false, q -> {
            for (Map<String, Object> p : lapu("payouts")) {
                if (!str(p, "payout").equals(q.get("status"))) continue;
                q.user.put("lapu_payout", q.get("status"));
                return ok("Settlement set to " + q.get("status"));
            }
            return fail("Select a settlement type");
        });
        Backend.Op toggle = q -> {
            Map<String, Object> n = myNumber(q, q.get("id"));
            if (n == null) return fail("LAPU number not found");
            if (!q.get("status").equals("Active") && !q.get("status").equals("Inactive")) return fail("Invalid status");
            n.put("Lapu_Status".equals(q.get("type")) ? "status" : "all_txn", q.get("status"));
            return ok("Status updated to " + q.get("status"));
        };
        Backend.on("Lapu_Status", false, toggle);
        Backend.on("Lapu_All_Txn_Status", false, toggle);
        Backend.on("Lapu_Balance_Check", false, q -> {
            Map<String, Object> n = myNumber(q, q.get("uid"));
            if (n == null || !str(n, "lapu_number").equals(q.get("lapuno"))) return fail("LAPU number not found");
            return ok("Balance of " + str(n, "lapu_number"), "balance", str(n, "balance"));
        });
        // The app sends this request without a token (DetailsRequestActivity): the user is the userid it names.
        Backend.on("Lapu_Details_Request", true, q -> {
            q.user = Store.account(q.get("userid"));
            if (q.user == null) return fail("Unknown user");
            boolean typeOk = false;
            for (Map<String, Object> t : lapu("status_types")) typeOk |= str(t, "status_type").equals(q.get("status_type"));
            if (!typeOk) return fail("Select a request type");
            if (network(q.get("code")) == null) return fail("Select a network");
            if (q.get("comments").isEmpty()) return fail("Enter your comments");
            Map<String, Object> req = obj("id", String.valueOf(++Store.seq), "userid", str(q.user, "userid"), "status_type", q.get("status_type"),
                    "code", q.get("code"), "alternate", q.get("alternate"), "comments", q.get("comments"), "status", "Pending", "date", Store.now());
            Store.map(Store.seed, "lapu_requests").put(str(req, "id"), req);
            return ok("Request submitted");
        });
        Backend.on("Add_LapuNumber", false, q -> {
            Map<String, Object> net = network(q.get("network"));
            if (net == null) return fail("Select a network");
            if (!q.get("lapu_number").matches("[6-9][0-9]{9}")) return fail("Enter a valid LAPU number");
            for (Map<String, Object> n : lapu("numbers")) if (str(n, "lapu_number").equals(q.get("lapu_number"))) return fail("LAPU number already added");
            BigDecimal margin = Store.amt(q.get("margin")), limit = Store.amt(q.get("day_limit"));
            if (margin == null || margin.compareTo(Store.amt(str(net, "min_margin"))) < 0 || margin.compareTo(Store.amt(str(net, "max_margin"))) > 0) {
                return fail("Margin must be between " + str(net, "min_margin") + "% and " + str(net, "max_margin") + "%");
            }
            if (limit == null || limit.signum() <= 0 || limit.compareTo(Store.amt(str(net, "dis_limit"))) > 0) {
                return fail("Day limit must be up to Rs." + str(net, "dis_limit"));
            }
            String id = String.valueOf(++Store.seq);
            lapu("numbers").add(obj("id", id, "userid", str(q.user, "userid"), "lapu_id", "L" + id, "api_id", "1", "lapu_number", q.get("lapu_number"),
                    "network", str(net, "network"), "code", str(net, "code"), "zone", q.any("zone", str(net, "zone")), "margin", Store.fmt(margin),
                    "otf", q.get("otf").isEmpty() ? "0" : q.get("otf"), "day_limit", limit.setScale(0, java.math.RoundingMode.DOWN).toPlainString(), "dis_limit", str(net, "dis_limit"),
                    "used_limit", "0", "balance", "0.00", "all_txn", "Active", "status", "Active", "eStatus", "Pending"));
            return ok("LAPU number added");
        });
        // Top-up of one's own LAPU SIM from the wallet.
        Backend.on("Lap_Own_Recharge", false, q -> {
            Map<String, Object> n = myNumber(q, q.get("id"));
            if (n == null || !str(n, "lapu_number").equals(q.get("lapu_number"))) return fail("LAPU number not found");
            if (!"Active".equals(str(n, "status"))) return fail("LAPU number is inactive");
            if (!q.get("recharge_number").matches("[6-9][0-9]{9}")) return fail("Enter a valid number");
            BigDecimal amount = Store.amt(q.get("recharge_amount"));
            if (amount == null || amount.signum() <= 0) return fail("Enter a valid amount");
            BigDecimal used = Store.amt(str(n, "used_limit")).add(amount);
            if (used.compareTo(Store.amt(str(n, "day_limit"))) > 0) return fail("Day limit exceeded");
            if (Store.balance(q.user).compareTo(amount) < 0) return fail("Insufficient balance");
            Map<String, Object> t = Store.post(q.user, "LAPU", str(n, "network"), str(n, "code"), q.get("recharge_number"),
                    amount, amount, BigDecimal.ZERO, "DR", "SUCCESS", "LAPU");
            BigDecimal margin = amount.multiply(Store.amt(str(n, "margin"))).divide(new BigDecimal("100"), 2, java.math.RoundingMode.HALF_UP);
            BigDecimal otf = amount.multiply(Store.amt(str(n, "otf"))).divide(new BigDecimal("100"), 2, java.math.RoundingMode.HALF_UP);
            // LapuSeperateActivity parses day_limit and used_limit with Integer.parseInt: whole rupees.
            n.put("used_limit", used.setScale(0, java.math.RoundingMode.CEILING).toPlainString());
            n.put("balance", Store.fmt(Store.amt(str(n, "balance")).add(amount)));
            t.put("lapu_number", str(n, "lapu_number"));
            t.put("network", str(n, "network"));
            t.put("code", str(n, "code"));
            t.put("type", "Own Recharge");
            t.put("margin_amt", Store.fmt(margin));
            t.put("otf", str(n, "otf"));
            t.put("otf_share", Store.fmt(otf));
            t.put("set_amount", Store.fmt(margin.add(otf)));
            t.put("fset_status", "Pending");
            t.put("eStatus", "SUCCESS");
            return ok("Recharge of Rs." + Store.fmt(amount) + " to " + q.get("recharge_number") + " is successful", "txn_id", str(t, "txn_id"),
                    "balance", str(q.user, "balance"));
        });
        Backend.on("Lapu_Transactions", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO, settle = BigDecimal.ZERO;
            String from = q.get("fromdate"), to = q.get("todate");
            for (Map<String, Object> t : Store.txnsOf(q.user)) {
                if (!"LAPU".equals(str(t, "service_type"))) continue;
                if (!q.get("account").isEmpty() && !str(t, "account").equals(q.get("account"))) continue;
                if (!q.get("tnx_id").isEmpty() && !str(t, "txn_id").equals(q.get("tnx_id"))) continue;
                if (!q.get("lapu_number").isEmpty() && !str(t, "lapu_number").equals(q.get("lapu_number"))) continue;
                if (!q.get("networkk").isEmpty() && !str(t, "network").equalsIgnoreCase(q.get("networkk")) && !str(t, "code").equalsIgnoreCase(q.get("networkk"))) continue;
                if (!q.get("status").isEmpty() && !str(t, "status").equalsIgnoreCase(q.get("status"))) continue;
                if (!q.get("re_type").isEmpty() && !str(t, "type").equalsIgnoreCase(q.get("re_type"))) continue;
                String day = str(t, "request_date").length() >= 10 ? str(t, "request_date").substring(0, 10) : "";
                if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
                rows.add(Backend.rows(List.of(t), "txn_id", "userid", "lapu_number", "network", "code", "account", "amount", "balance", "opid",
                        "status", "eStatus", "type", "margin_amt", "otf", "otf_share", "set_amount", "fset_status", "request_date").get(0));
                total = total.add(Store.amt(str(t, "amount")));
                settle = settle.add(Store.amt(str(t, "set_amount")));
            }
            return list("data", rows, "totalamount", Store.fmt(total), "data2", Store.fmt(settle));
        });
    }

    static List<Map<String, Object>> lapu(String table) {
        List<Map<String, Object>> t = maps(Store.map(Store.seed, "lapu").get(table));
        if (!Store.map(Store.seed, "lapu").containsKey(table)) Store.map(Store.seed, "lapu").put(table, t);
        return t;
    }

    static List<Map<String, Object>> myNumbers(Backend.Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : lapu("numbers")) if (str(n, "userid").equals(str(q.user, "userid"))) out.add(n);
        return out;
    }

    static Map<String, Object> myNumber(Backend.Req q, String id) {
        for (Map<String, Object> n : myNumbers(q)) if (!id.isEmpty() && str(n, "id").equals(id)) return n;
        return null;
    }

    static Map<String, Object> network(String code) {
        for (Map<String, Object> n : lapu("networks")) if (!code.isEmpty() && (str(n, "code").equals(code) || str(n, "network").equals(code))) return n;
        return null;
    }

    /** {operator, amount} or {error message}. */
    static Object[] validate(Backend.Req q) {
        Map<String, Object> op = operator(q.any("op_code", "opcode", "provider_key", "serviceid"));
        Map<String, String> planRef = Store.pending.get(q.get("optional4"));
        if (op == null && planRef != null && planRef.get("userid").equals(str(q.user, "userid"))) op = operator(planRef.get("op"));
        if (op == null) return new Object[]{"Select a valid operator"};
        if ("FASTag".equals(str(op, "category"))) {
            boolean bank = false;
            for (Map<String, Object> b : Store.table("fastag_banks")) bank |= str(b, "value").equals(q.get("optional5"));
            if (!bank) return new Object[]{"Select the FASTag bank"};
        }
        BigDecimal amount = Store.amt(q.any("amount", "Amount"));
        if (connection(op)) {
            if (!zoneOk(op, q.get("zone"))) return new Object[]{"Select a valid zone"};
            Map<String, Object> box = null, pack = null;
            for (Map<String, Object> b : maps(op.get("boxes"))) if (str(b, "stb_code").equals(q.get("stb_code"))) box = b;
            if (box == null) return new Object[]{"Select a set-top box"};
            for (Map<String, Object> p : maps(op.get("packages"))) {
                if (!str(p, "name").equals(q.get("package")) && !str(p, "pck_code").equals(q.get("package"))) continue;
                if ((str(p, "stb_code").isEmpty() || str(p, "stb_code").equals(q.get("stb_code"))) && (str(p, "zone").isEmpty() || str(p, "zone").equals(q.get("zone")))) pack = p;
            }
            if (pack == null) return new Object[]{"Select a package of this box and zone"};
            if (amount == null || amount.compareTo(Store.amt(str(pack, "MRP"))) != 0) return new Object[]{"Price of " + str(pack, "name") + " is Rs." + str(pack, "MRP")};
        } else if (!q.get("account").matches(regex(op))) return new Object[]{"Enter a valid " + label(str(op, "account_placeholder"))};
        if (amount == null || amount.signum() <= 0) return new Object[]{"Enter a valid amount"};
        BigDecimal min = Store.amt(str(op, "min_amount")), max = Store.amt(str(op, "max_amount"));
        if (min != null && amount.compareTo(min) < 0 || max != null && amount.compareTo(max) > 0) {
            return new Object[]{"Amount must be between Rs." + str(op, "min_amount") + " and Rs." + str(op, "max_amount")};
        }
        if (Store.balance(q.user).compareTo(amount.subtract(commission(op, amount))) < 0) return new Object[]{"Insufficient balance"};
        return new Object[]{op, amount};
    }

    /** A DTH new connection (service type Connection): booked by zone, set-top box and package, with no account number. */
    static boolean connection(Map<String, Object> op) {
        return "Connection".equals(str(op, "service_type"));
    }

    /** What a payment is for: the account number, or a new connection's box and package. */
    static String account(Map<String, Object> op, Backend.Req q) {
        if (!connection(op)) return q.get("account");
        for (Map<String, Object> b : maps(op.get("boxes"))) if (str(b, "stb_code").equals(q.get("stb_code"))) return str(b, "name") + ", " + q.get("package");
        return q.get("package");
    }

    static BigDecimal commission(Map<String, Object> op, BigDecimal amount) {
        BigDecimal m = Store.amt(str(op, "margin"));
        return m == null ? BigDecimal.ZERO : amount.multiply(m).divide(new BigDecimal("100"), 2, java.math.RoundingMode.HALF_UP);
    }

    static String regex(Map<String, Object> op) {
        return str(op, "account_regex").isEmpty() ? ".+" : str(op, "account_regex");
    }

    static String consumer(Backend.Req q) {
        String c = q.any("account", "consumer_number", "CA Number", "Consumer Number");
        if (c.isEmpty() && q.get("ir_feild").startsWith("[")) {
            List<Map<String, Object>> params = Backend.GSON.fromJson(q.get("ir_feild"),
                    new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() { }.getType());
            for (Map<String, Object> p : params) for (Object v : p.values()) if (c.isEmpty() && v != null) c = String.valueOf(v).trim();
        }
        return c;
    }

    /** The app sends the submenu's data type (its menu row id); the menu row's type names the operators' service type. */
    static String menuType(String dataType) {
        for (Map<String, Object> m : Store.table("menu")) if (!dataType.isEmpty() && str(m, "id").equals(dataType)) return str(m, "type");
        return dataType;
    }

    static final String[] OPTIONAL_KEYS = {"optional1", "optional2", "optional3", "optional4", "optional5", "optional6", "optional7",
            "optional8", "optional9"};

    /** Provider rows as the app reads them: every optional placeholder and regex key present, "" when unused. */
    static List<Map<String, Object>> serviceRows(List<Map<String, Object>> ops) {
        List<Map<String, Object>> rows = Backend.rows(ops);
        for (Map<String, Object> r : rows) {
            r.remove("customers");
            r.remove("boxes");
            r.remove("packages");
            for (String k : OPTIONAL_KEYS) {
                r.putIfAbsent(k + "_placeholder", "");
                r.putIfAbsent(k + "_regex", "");
            }
            r.putIfAbsent("rcode", "");
            r.putIfAbsent("amount_regex", "");
            r.putIfAbsent("ser_bg", "");
        }
        return rows;
    }

    /** Field label of a "len=type=Label=hint" placeholder. */
    static String label(String placeholder) {
        String[] parts = placeholder.split("=");
        return parts.length > 2 ? parts[2] : placeholder;
    }

    static boolean sameCircle(String planCircle, String circle) {
        if (planCircle.equalsIgnoreCase(circle)) return true;
        for (Map<String, Object> c : Store.table("circles")) {
            boolean a = planCircle.equalsIgnoreCase(str(c, "code")) || planCircle.equalsIgnoreCase(str(c, "circle"));
            boolean b = circle.equalsIgnoreCase(str(c, "code")) || circle.equalsIgnoreCase(str(c, "circle")) || circle.equals(str(c, "state_id"));
            if (a && b) return true;
        }
        return false;
    }

    static boolean zoneOk(Map<String, Object> op, String zone) {
        Object z = op.get("zones");
        return z instanceof List ? ((List<?>) z).contains(zone) : !zone.isEmpty();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object o) {
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
    }

    static List<Map<String, Object>> operators(String serviceType) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : Store.table("operators")) {
            if (serviceType.isEmpty() || str(o, "service_type").equalsIgnoreCase(serviceType)) out.add(o);
        }
        return out;
    }

    static Map<String, Object> operator(String key) {
        for (Map<String, Object> o : Store.table("operators")) {
            if (!key.isEmpty() && (str(o, "provider_key").equalsIgnoreCase(key) || str(o, "id").equals(key))) return o;
        }
        return null;
    }

    static Map<String, Object> biller(String id) {
        for (Map<String, Object> b : Store.table("billers")) if (str(b, "billerId").equals(id)) return b;
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }
}
