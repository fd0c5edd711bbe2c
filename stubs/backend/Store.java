// Stand-in of the app's backend for running under Robolectric: in-memory state loaded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    static Map<String, Object> seed;
    static final List<Map<String, Object>> accounts = new ArrayList<>();
    static final List<Map<String, Object>> txns = new ArrayList<>();
    static final List<Map<String, Object>> logins = new ArrayList<>();
    static final Map<String, String[]> sessions = new HashMap<>();   // token -> {userid, expiry millis}
    static final Map<String, Map<String, String>> pending = new LinkedHashMap<>(); // txnid -> step state (otp, userid, ...)
    static final Map<String, String> lastOtp = new HashMap<>();      // mobile -> last OTP sent
    static final SecureRandom RND = new SecureRandom();
    static long sessionMillis = 12L * 3600 * 1000;
    static int seq = 1000;

    private Store() {
    }

    /** Reads the seed from -Dbackend.seed=PATH, else the classpath resource backend/seed.json, else stubs/backend/seed.json. */
    static synchronized void load() throws Exception {
        if (seed != null) return;
        String path = System.getProperty("backend.seed");
        InputStream in = path != null ? Files.newInputStream(Paths.get(path)) : Store.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            Path p = Paths.get("stubs/backend/seed.json");
            if (!Files.exists(p)) p = Paths.get(System.getProperty("user.dir"), "..", "stubs/backend/seed.json");
            in = Files.newInputStream(p);
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        }
        accounts.addAll(table("accounts"));
        for (Map<String, Object> t : table("txns")) txns.add(seedTxn(t));
        // Seed device orders are dated as the ledger's rows: days_ago days before today, at time.
        for (Map<String, Object> o : table("device_orders")) o.put("date", seedDate(o));
        String h = str(seed, "session_hours");
        if (!h.isEmpty()) sessionMillis = (long) (Double.parseDouble(h) * 3600 * 1000);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> table(String name) {
        Object t = seed.get(name);
        return t instanceof List ? (List<Map<String, Object>>) t : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof Map)) {
            v = new LinkedHashMap<String, Object>();
            m.put(key, v);
        }
        return (Map<String, Object>) v;
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    // ---- accounts & sessions -------------------------------------------------------------

    static Map<String, Object> account(String userid) {
        for (Map<String, Object> a : accounts) {
            if (str(a, "userid").equals(userid)) return a;
        }
        return null;
    }

    static Map<String, Object> byMobile(String mobile) {
        for (Map<String, Object> a : accounts) {
            if (!mobile.isEmpty() && (str(a, "mobile").equals(mobile) || str(a, "userid").equals(mobile))) return a;
        }
        return null;
    }

    static String newToken(Map<String, Object> a) {
        String t = hex(16);
        sessions.put(t, new String[]{str(a, "userid"), String.valueOf(System.currentTimeMillis() + sessionMillis)});
        return t;
    }

    /** The account of a live token; null when the token is unknown or expired, or names another user. */
    static Map<String, Object> session(String token, String userid) {
        String[] s = sessions.get(token);
        if (s == null) return null;
        if (Long.parseLong(s[1]) < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        if (!userid.isEmpty() && !userid.equals(s[0])) return null;
        return account(s[0]);
    }

    /** Lets a test harness end all sessions of a user (Action "5" on the next call). */
    public static synchronized void expireSessions(String userid) {
        sessions.values().removeIf(s -> s[0].equals(userid));
    }

    /** Lets a test read one field of an account by mobile or userid ("" when unknown). */
    public static synchronized String accountValue(String mobileOrId, String key) {
        Map<String, Object> a = byMobile(mobileOrId);
        return a == null ? "" : str(a, key);
    }

    /** Lets a test count the rows of a table of the state (accounts, stock requests ...). */
    public static synchronized int rows(String table) {
        return table(table).size();
    }

    /** Lets a test read the rows of a table of the state (e.g. "remitters") and an account's transactions, newest first. */
    public static synchronized List<Map<String, Object>> tableRows(String table) {
        return table(table);
    }

    public static synchronized List<Map<String, Object>> txnsOfMobile(String mobile) {
        return txnsOf(byMobile(mobile));
    }

    /** The last OTP the stand-in "sent" to a mobile number (there is no SMS). */
    public static synchronized String lastOtp(String mobile) {
        return lastOtp.get(mobile);
    }

    /** Starts an OTP step: returns a fresh txnid whose state holds the OTP and the given values. */
    static String sendOtp(String mobile, String... kv) {
        String fixed = str(seed, "fixed_otp");
        String otp = !fixed.isEmpty() ? fixed : String.valueOf(100000 + RND.nextInt(900000));
        String txnid = "OTP" + (++seq) + hex(3);
        Map<String, String> st = new HashMap<>();
        st.put("otp", otp);
        st.put("mobile", mobile);
        for (int i = 0; i + 1 < kv.length; i += 2) st.put(kv[i], kv[i + 1]);
        pending.put(txnid, st);
        lastOtp.put(mobile, otp);
        System.err.println("[backend] OTP for " + mobile + ": " + otp);
        return txnid;
    }

    /** The step state when txnid is known and otp matches; null otherwise. */
    static Map<String, String> checkOtp(String txnid, String otp) {
        Map<String, String> st = pending.get(txnid);
        if (st == null || otp.isEmpty() || !otp.equals(st.get("otp"))) return null;
        pending.remove(txnid);
        return st;
    }

    /** Latest pending step of the given kind for a user (for flows whose reply has no txnid). */
    static String pendingFor(String userid, String kind) {
        String found = null;
        for (Map.Entry<String, Map<String, String>> e : pending.entrySet()) {
            if (userid.equals(e.getValue().get("userid")) && kind.equals(e.getValue().get("kind"))) found = e.getKey();
        }
        return found;
    }

    // ---- money & transactions ------------------------------------------------------------

    static BigDecimal amt(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (Exception e) {
            return null;
        }
    }

    static String fmt(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal balance(Map<String, Object> a) {
        BigDecimal b = amt(str(a, "balance"));
        return b == null ? BigDecimal.ZERO : b;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", RND.nextInt(256)));
        return sb.toString();
    }

    /** Moves money on an account and records the ledger row that every report reads. */
    static Map<String, Object> post(Map<String, Object> a, String serviceType, String service, String opCode, String account,
                                    BigDecimal amount, BigDecimal charged, BigDecimal commission, String crDr, String status, String category) {
        BigDecimal open = balance(a);
        BigDecimal close = "CR".equals(crDr) ? open.add(charged) : open.subtract(charged);
        a.put("balance", fmt(close));
        Map<String, Object> t = Backend.obj(
                "id", String.valueOf(++seq), "txn_id", "TXN" + seq + hex(2).toUpperCase(), "userid", str(a, "userid"),
                "dealer_id", str(a, "parent"), "user_name", str(a, "name"), "service_type", serviceType, "service", service,
                "op_code", opCode, "account", account, "account_name", "", "amount", fmt(amount), "charged_amt", fmt(charged),
                "commission", fmt(commission), "discount", fmt(commission), "opening_bal", fmt(open), "balance", fmt(close),
                "cr_dr", crDr, "status", status, "opid", "OP" + hex(4).toUpperCase(), "refund_txn_id", "", "refund_status", "",
                "error_code", "", "error_description", "", "request_date", now(), "category", category,
                "optional1", "", "optional2", "", "optional3", "", "optional5", "", "text", "", "textvisible", "No");
        txns.add(0, t);
        return t;
    }

    /** A seed ledger row with the keys of post's rows; its date is days_ago days before today at its time. */
    static Map<String, Object> seedTxn(Map<String, Object> s) {
        Map<String, Object> a = account(str(s, "userid"));
        Map<String, Object> t = Backend.obj("id", String.valueOf(++seq), "dealer_id", str(a, "parent"), "user_name", str(a, "name"),
                "account_name", "", "discount", str(s, "commission"), "opid", "OP" + str(s, "txn_id"), "refund_txn_id", "", "refund_status", "",
                "error_code", "", "error_description", "", "optional1", "", "optional2", "", "optional3", "", "optional5", "", "text", "",
                "textvisible", "No");
        t.putAll(s);
        t.put("request_date", seedDate(t));
        return t;
    }

    /** A seed row's date: days_ago days before today at its time (both keys leave the row). */
    static String seedDate(Map<String, Object> s) {
        String d = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - Long.parseLong(str(s, "days_ago")) * 24L * 3600 * 1000));
        String time = str(s, "time");
        s.remove("days_ago");
        s.remove("time");
        return d + " " + time;
    }

    static List<Map<String, Object>> txnsOf(Map<String, Object> a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : txns) {
            if (str(t, "userid").equals(str(a, "userid"))) out.add(t);
        }
        return out;
    }

    /** Lets a test read a part of the state kept outside the tables (e.g. "lapu", "lapu_requests"). */
    public static synchronized Object state(String key) {
        return seed.get(key);
    }
}
