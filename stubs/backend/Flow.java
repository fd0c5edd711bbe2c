// Stand-in of the app's backend for running under Robolectric: helpers shared by the area classes (tables, PIN/OTP steps, charges).
package backend;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.str;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Flow {

    private Flow() {
    }

    /** A mutable table of the state: the seed's rows when seed.json has them, else a new empty one kept in the state. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> t(String name) {
        Object v = Store.seed.get(name);
        if (!(v instanceof List)) {
            v = new ArrayList<Map<String, Object>>();
            Store.seed.put(name, v);
        }
        return (List<Map<String, Object>>) v;
    }

    /** A userid no account has yet (the shared sequence also numbers rows, so it can hit a seeded userid). */
    static String newUserid() {
        String id;
        do {
            id = String.valueOf(++Store.seq);
        } while (Store.account(id) != null);
        return id;
    }

    /** Rows of a table whose key equals value (all rows when value is empty and all is true). */
    static List<Map<String, Object>> where(String table, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : t(table)) if (str(r, key).equalsIgnoreCase(value)) out.add(r);
        return out;
    }

    static Map<String, Object> find(String table, String key, String value) {
        if (value.isEmpty()) return null;
        for (Map<String, Object> r : t(table)) if (str(r, key).equalsIgnoreCase(value)) return r;
        return null;
    }

    /** The caller's rows of a table (by "userid"). */
    static List<Map<String, Object>> mine(String table, Backend.Req q) {
        return where(table, "userid", str(q.user, "userid"));
    }

    /** The caller's row with the given id; null when unknown or another user's. */
    static Map<String, Object> own(String table, Backend.Req q, String id) {
        Map<String, Object> r = find(table, "id", id);
        return r != null && str(r, "userid").equals(str(q.user, "userid")) ? r : null;
    }

    /** Adds a row owned by the caller with a fresh id and date; returns it. */
    static Map<String, Object> add(String table, Backend.Req q, Object... kv) {
        Map<String, Object> r = obj("id", String.valueOf(++Store.seq), "userid", str(q.user, "userid"), "date", Store.now());
        r.putAll(obj(kv));
        t(table).add(0, r);
        return r;
    }

    /** Rows whose date key falls within fromdate/todate (or date/todate) of the request. */
    static List<Map<String, Object>> dated(Backend.Req q, List<Map<String, Object>> rows, String key) {
        String from = Reports.day(q.any("fromdate", "date", "sdate")), to = Reports.day(q.any("todate", "edate"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            String d = str(r, key).length() >= 10 ? str(r, key).substring(0, 10) : str(r, key);
            if (!from.isEmpty() && d.compareTo(from) < 0 || !to.isEmpty() && d.compareTo(to) > 0) continue;
            out.add(r);
        }
        return out;
    }

    /** A failure message when the request carries a PIN that is not the caller's; null otherwise. */
    static String badPin(Backend.Req q) {
        String pin = q.any("pin", "mpin");
        return !pin.isEmpty() && !pin.equals(str(q.user, "pin")) ? "Invalid PIN" : null;
    }

    /** Starts an OTP step on the caller's mobile (or the given one): ok reply with txnid / trans_id and otp_status "1". */
    static Map<String, Object> sendOtp(Backend.Req q, String mobile, String kind, String message, String... kv) {
        String[] all = new String[kv.length + 4];
        all[0] = "userid";
        all[1] = str(q.user, "userid");
        all[2] = "kind";
        all[3] = kind;
        System.arraycopy(kv, 0, all, 4, kv.length);
        String txn = Store.sendOtp(mobile.isEmpty() ? str(q.user, "mobile") : mobile, all);
        return ok(message, "otp_status", "1", "txnid", txn, "trans_id", txn, "txn_id", txn);
    }

    /** Checks the OTP of a step of this kind (txnid from the request, else the caller's latest); null when wrong. */
    static Map<String, String> checkOtp(Backend.Req q, String kind) {
        String txn = q.any("txnid", "trans_id", "ca_txnid", "txn_id", "bankrefno");
        Map<String, String> st = Store.pending.get(txn);
        if (st == null || !kind.equals(st.get("kind"))) txn = Store.pendingFor(str(q.user, "userid"), kind);
        if (txn == null) return null;
        return Store.checkOtp(txn, q.any("otp", "ca_otp", "motp", "otp2"));
    }

    static BigDecimal money(Backend.Req q, String... keys) {
        BigDecimal a = Store.amt(q.any(keys));
        return a == null || a.signum() <= 0 ? null : a;
    }

    /** Percentage charge of an amount with a minimum: e.g. pct "1", min "10". */
    static BigDecimal charge(BigDecimal amount, String pct, String min) {
        BigDecimal p = Store.amt(pct), m = Store.amt(min);
        BigDecimal c = p == null ? BigDecimal.ZERO : amount.multiply(p).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
        return m != null && c.compareTo(m) < 0 ? m : c;
    }

    /** Debits the caller (amount + charge) and records the ledger row; null when the balance is short. */
    static Map<String, Object> debit(Backend.Req q, String serviceType, String service, String opCode, String account, BigDecimal amount,
                        BigDecimal charge, String category) {
        BigDecimal total = amount.add(charge);
        if (Store.balance(q.user).compareTo(total) < 0) return null;
        return Store.post(q.user, serviceType, service, opCode, account, amount, total, BigDecimal.ZERO, "DR", "SUCCESS", category);
    }

    /** Sets key=value on the caller's row id (from idKey) of a table. */
    static Map<String, Object> setOwn(String table, Backend.Req q, String idKey, String key, String value, String message) {
        Map<String, Object> r = own(table, q, q.get(idKey));
        if (r == null) return fail("Record not found");
        r.put(key, value);
        return ok(message);
    }

    /** A reply whose "data" is a label -> value object (the estimate / receipt shape the app shows as a table). */
    static Map<String, Object> withData(Map<String, Object> reply, Object... kv) {
        reply.put("data", obj(kv));
        return reply;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> listOf(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof List)) {
            v = new ArrayList<Map<String, Object>>();
            m.put(key, v);
        }
        return (List<Map<String, Object>>) v;
    }
}
