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
        Backend.on("services", false, q -> list("data", operators(q.get("service_type"))));
        Backend.on("mnetworkall", false, q -> list("operator", operators("")));
        Backend.on("circle", false, q -> list("circle", Store.table("circles")));
        Backend.on("OTT_Operator_List", false, q -> list("data", operators("OTT")));
        Backend.Op plans = q -> {
            boolean rOffer = "ROffer".equalsIgnoreCase(q.get("type"));
            String key = q.any("provider_key", "opcode", "op_code");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : Store.table("plans")) {
                boolean offer = "1".equals(str(p, "roffer"));
                if (!str(p, "provider_key").equals(key) || offer != rOffer) continue;
                if (!q.get("circle").isEmpty() && !str(p, "circle").isEmpty() && !str(p, "circle").equals(q.get("circle"))) continue;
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
        for (String t : new String[]{"ROffer", "plans", "Plans", "simpleplans", "OTT_Plan_List"}) Backend.on(t, false, plans);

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
            r.put("data", obj("Operator", str(op, "service_provider"), "Number", q.get("account"), "Amount", Store.fmt(amount),
                    "Commission", Store.fmt(comm), "Debit Amount", Store.fmt(amount.subtract(comm))));
            r.put("return_data", obj("ResultID", ref));
            return r;
        });
        Backend.Op pay = q -> {
            Object[] v = validate(q);
            if (v[0] instanceof String) return fail((String) v[0]);
            if (!q.get("pin").isEmpty() && !q.get("pin").equals(str(q.user, "pin"))) return fail("Invalid PIN");
            Map<String, Object> op = cast(v[0]);
            BigDecimal amount = (BigDecimal) v[1];
            BigDecimal comm = commission(op, amount);
            Map<String, Object> t = Store.post(q.user, str(op, "service_type"), str(op, "service_provider"), str(op, "provider_key"),
                    q.get("account"), amount, amount.subtract(comm), comm, "DR", "SUCCESS", str(op, "category"));
            t.put("optional1", q.get("customermobile"));
            Map<String, Object> r = ok("Recharge of Rs." + Store.fmt(amount) + " to " + q.get("account") + " is successful",
                    "balance", str(q.user, "balance"), "trans_id", str(t, "txn_id"), "txn_id", str(t, "txn_id"), "spin_status", "No",
                    "otp_status", "0");
            r.put("data", obj("Status", "SUCCESS", "Txn ID", str(t, "txn_id"), "Operator", str(op, "service_provider"),
                    "Number", q.get("account"), "Amount", Store.fmt(amount), "Operator Ref", str(t, "opid"), "Date", str(t, "request_date")));
            return r;
        };
        for (String t : new String[]{"ProcessPaymentConfirmation", "recharge", "Recharge_Process"}) Backend.on(t, false, pay);

        // DTH refresh (resend signal): operator list, then a free request recorded as a transaction.
        Backend.on("dth_refresh", false, q -> list("data", operators("DTH")));
        Backend.on("dth_refresh_confirm", false, q -> {
            Map<String, Object> op = operator(q.get("op_code"));
            if (op == null) return fail("Select operator");
            if (!q.get("account").matches(regex(op))) return fail("Enter a valid " + str(op, "account_placeholder"));
            Store.post(q.user, "DTHREFRESH", str(op, "service_provider"), str(op, "provider_key"), q.get("account"),
                    BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, "DR", "SUCCESS", "DTH");
            return ok("Refresh request sent for " + q.get("account"));
        });

        // BBPS: billers, bill fetch (estimate) and payment.
        Backend.on("bbps_billers", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : Store.table("billers")) {
                if (!q.get("category").isEmpty() && !str(b, "category").equalsIgnoreCase(q.get("category"))) continue;
                if (!str(b, "billerName").toLowerCase().contains(q.get("searchkey").toLowerCase())) continue;
                rows.add(b);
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
                    "ResultID", ref, "min_amount", due, "max_amount", due, "partpayment", "No", "partamount", due, "partpayhint", "");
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
            BigDecimal amount = Store.amt(q.any("Amount", "amount", "custom_txnAmount"));
            if (due == null) return fail("No bill due for " + consumer);
            if (amount == null || amount.compareTo(due) != 0) return fail("Amount must be Rs." + Store.fmt(due));
            if (Store.balance(q.user).compareTo(amount) < 0) return fail("Insufficient balance");
            Map<String, Object> t = Store.post(q.user, "BBPS", str(b, "billerName"), str(b, "billerId"), consumer,
                    amount, amount, BigDecimal.ZERO, "DR", "SUCCESS", str(b, "category"));
            Store.map(b, "bills").remove(consumer);
            Map<String, Object> r = ok("Bill payment successful", "trans_id", str(t, "txn_id"), "spin_status", "No", "otp_status", "0",
                    "voucher_link", "", "balance", str(q.user, "balance"));
            r.put("data", obj("Status", "SUCCESS", "Txn ID", str(t, "txn_id"), "Biller", str(b, "billerName"), "Consumer", consumer,
                    "Amount", Store.fmt(amount)));
            return r;
        });
    }

    /** {operator, amount} or {error message}. */
    static Object[] validate(Backend.Req q) {
        Map<String, Object> op = operator(q.any("op_code", "opcode", "provider_key", "serviceid"));
        if (op == null) return new Object[]{"Select a valid operator"};
        if (!q.get("account").matches(regex(op))) return new Object[]{"Enter a valid " + str(op, "account_placeholder")};
        BigDecimal amount = Store.amt(q.any("amount", "Amount"));
        if (amount == null || amount.signum() <= 0) return new Object[]{"Enter a valid amount"};
        BigDecimal min = Store.amt(str(op, "min_amount")), max = Store.amt(str(op, "max_amount"));
        if (min != null && amount.compareTo(min) < 0 || max != null && amount.compareTo(max) > 0) {
            return new Object[]{"Amount must be between Rs." + str(op, "min_amount") + " and Rs." + str(op, "max_amount")};
        }
        if (Store.balance(q.user).compareTo(amount.subtract(commission(op, amount))) < 0) return new Object[]{"Insufficient balance"};
        return new Object[]{op, amount};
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
        if (c.isEmpty()) for (String k : q.f.keySet()) if (k.startsWith("param") || k.startsWith("ir_")) c = q.get(k);
        return c;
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
