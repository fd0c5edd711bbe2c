// Stand-in of the card/mPOS SDK's own host (in/raltevik/payment/sdk/ApiInterface, api.md section 9), served under PREFIX:
// terminal login and OTP, card transactions sent and completed, and the terminal's transaction lists.
package backend;

import static backend.Backend.GSON;
import static backend.Backend.obj;
import static backend.Store.str;

import com.sun.net.httpserver.HttpExchange;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PaySdk {

    /** The SDK's base URL is the stand-in's base URL + PREFIX (the setting ixdenia.paysdk_url). */
    static final String PREFIX = "/paysdk/";

    private PaySdk() {
    }

    /** A reply: HTTP code, body, and the login token header when there is one. */
    static final class Reply {
        int code = 200;
        Object body;
        String token;

        Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    static void handle(HttpExchange ex) {
        Reply r;
        try {
            String path = ex.getRequestURI().getPath().substring(PREFIX.length());
            Map<String, Object> body;
            try (InputStream in = ex.getRequestBody()) {
                String s = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                body = s.isBlank() ? new LinkedHashMap<>() : GSON.fromJson(s, new com.google.gson.reflect.TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            }
            Map<String, String> query = new LinkedHashMap<>();
            if (ex.getRequestURI().getRawQuery() != null) Backend.form(ex.getRequestURI().getRawQuery(), query);
            synchronized (Store.class) {
                r = serve(ex.getRequestMethod(), path, body, query, String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
            }
        } catch (Exception e) {
            r = new Reply(500, obj("message", "Server error: " + e));
        }
        try {
            byte[] out = GSON.toJson(r.body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            if (r.token != null) ex.getResponseHeaders().set("token", r.token);
            ex.sendResponseHeaders(r.code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception ignored) {
            ex.close();
        }
    }

    static Reply serve(String method, String path, Map<String, Object> body, Map<String, String> query, String auth) {
        if (path.equals("v3.0/terminals/login")) return login(body);
        if (path.equals("v1.0/terminals/otp/verify")) return otpVerify(body);
        Map<String, Object> term = terminalOf(auth);
        if (term == null) return new Reply(401, obj("message", "Unauthorized"));
        switch (path) {
            case "v1.0/transactions/send":
                return send(term, body);
            case "v1.0/transactions/complete":
                return complete(term, body);
            case "v1.0/transactions/terminal":
            case "v1.0/transactions/terminal/today":
                return new Reply(200, obj("docs", txnsOf(term, path.endsWith("today"), query)));
            case "v1.0/transactions/terminal/aggregate":
                return new Reply(200, List.of(aggregate(txnsOf(term, false, query))));
            default:
                return new Reply(404, obj("message", "Not found: " + method + " " + path));
        }
    }

    /** The terminal whose login id the seed's paysdk_terminals hold; its login token is a JWT naming its cpId. */
    static Reply login(Map<String, Object> body) {
        Map<String, Object> cred = GSON.fromJson(new String(Base64.getDecoder().decode(str(body, "data")), StandardCharsets.UTF_8),
                new com.google.gson.reflect.TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        Map<String, Object> term = Flow.find("paysdk_terminals", "login_id", str(cred, "username"));
        if (term == null || !str(term, "password").equals(str(cred, "password"))) {
            return new Reply(422, obj("error", "Invalid username or password"));
        }
        if ("true".equals(str(term, "otp_required"))) {
            String otp = String.valueOf(100000 + Store.RND.nextInt(900000));
            term.put("otp", otp);
            Store.lastOtp.put(str(term, "mobile_number"), otp);
            System.out.println("[paysdk] OTP for terminal " + str(term, "login_id") + ": " + otp);
        }
        return loggedIn(term);
    }

    static Reply otpVerify(Map<String, Object> body) {
        Map<String, Object> term = Flow.find("paysdk_terminals", "login_id", str(body, "username"));
        if (term == null || str(term, "otp").isEmpty() || !str(term, "otp").equals(str(body, "otp"))) {
            return new Reply(422, obj("message", "Invalid OTP"));
        }
        term.put("otp", "");
        return loggedIn(term);
    }

    static Reply loggedIn(Map<String, Object> term) {
        String token = jwt(term);
        term.put("token", token);
        Reply r = new Reply(200, obj("response_code", "00", "response_status", "success", "tid", str(term, "tid"), "mid", str(term, "mid"),
                "merchant_name", str(term, "merchant_name"), "merchant_address", str(term, "merchant_address"),
                "merchant_pincode", str(term, "merchant_pincode"), "terminal_cpid", str(term, "cp_id"),
                "mobile_number", str(term, "mobile_number"), "email", str(term, "email")));
        Map<String, Object> m = (Map<String, Object>) r.body;
        m.put("is_first_login", Boolean.valueOf(str(term, "is_first_login")));
        m.put("is_key_exchange_completed", Boolean.valueOf(str(term, "is_key_exchange_completed")));
        r.token = token;
        return r;
    }

    static String jwt(Map<String, Object> term) {
        Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
        return b.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b.encodeToString(GSON.toJson(obj("cpId", str(term, "cp_id"), "tid", str(term, "tid"), "n", Store.hex(8)))
                .getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** The host's time stamps: UTC, ISO 8601 with milliseconds. */
    static String iso() {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date());
    }

    static Map<String, Object> terminalOf(String auth) {
        for (Map<String, Object> t : Flow.t("paysdk_terminals")) {
            if (!str(t, "token").isEmpty() && auth.endsWith(str(t, "token"))) return t;
        }
        return null;
    }

    /** The card transaction goes to the card's issuer: approved while the card's balance covers it, else declined (51). */
    static Reply send(Map<String, Object> term, Map<String, Object> body) {
        Map<String, Object> iso = Store.map(body, "iso_data");
        BigDecimal amount = new BigDecimal(str(body, "amount").isEmpty() ? "0" : str(body, "amount")).setScale(2, java.math.RoundingMode.HALF_UP);
        String type = str(body, "transaction_type");
        Map<String, Object> card = Flow.find("paysdk_cards", "masked_pan", str(body, "masked_pan"));
        boolean enquiry = amount.signum() == 0;
        boolean approved = card != null && (enquiry || Store.amt(str(card, "balance")).compareTo(amount) >= 0);
        Map<String, Object> t = obj("_id", "PSDK" + (++Store.seq), "tid", str(term, "tid"), "amount", Store.fmt(amount),
                "transaction_type", type, "masked_pan", str(body, "masked_pan"), "network", str(body, "network"),
                "card_type", str(body, "card_type"), "card_holder_name", str(body, "card_holder_name"),
                "payment_method", str(body, "payment_method"), "rrn", String.valueOf(100000000000L + Store.seq),
                "auth_code", approved ? Store.hex(3).toUpperCase() : "", "response_code", approved ? "00" : "51",
                "status", approved ? "approved" : "declined", "message", approved ? "Approved" : "Insufficient funds",
                "created_at", iso(), "custom_field1", str(body, "custom_field1"));
        Flow.t("paysdk_txns").add(0, t);
        if (!approved) {
            return new Reply(422, obj("response_description", card == null ? "Card not recognised" : "Insufficient funds",
                    "iso_data", obj("DE39", "51")));
        }
        if (!enquiry) card.put("balance", Store.fmt(Store.amt(str(card, "balance")).subtract(amount)));
        String bal = String.format("%012d", Store.amt(str(card, "balance")).movePointRight(2).longValueExact());
        return new Reply(200, obj("transaction_id", str(t, "_id"), "rrn", str(t, "rrn"), "created_at", str(t, "created_at"),
                "transaction_type", type, "response_code", "00", "response_description", "Approved",
                "auth_reference_no", str(t, "auth_code"), "tid", str(term, "tid"), "mid", str(term, "mid"),
                "iso_data", obj("DE38", str(t, "auth_code"), "DE39", "00", "DE54", "0002356C" + bal, "DE11", str(iso, "DE11"))));
    }

    static Reply complete(Map<String, Object> term, Map<String, Object> body) {
        Map<String, Object> t = Flow.find("paysdk_txns", "_id", str(body, "transaction_id"));
        if (t == null || !str(t, "tid").equals(str(term, "tid"))) return new Reply(422, obj("message", "Transaction not found"));
        // A completed sale is held until the host's settlement run.
        t.put("status", "completed");
        t.put("is_hold", "true");
        t.put("tc", str(body, "transaction_certificate"));
        return new Reply(200, obj("transaction_id", str(t, "_id"), "status", "success", "response_code", "00", "response_description", "Completed"));
    }

    /** The terminal's transactions, newest first; only_hold / only_settled keep the held or settled ones. */
    static List<Map<String, Object>> txnsOf(Map<String, Object> term, boolean today, Map<String, String> query) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : Flow.t("paysdk_txns")) {
            if (!str(t, "tid").equals(str(term, "tid"))) continue;
            if (today && !str(t, "created_at").startsWith(iso().substring(0, 10))) continue;
            if ("true".equals(query.get("only_hold")) && !"true".equals(str(t, "is_hold"))) continue;
            if ("true".equals(query.get("only_settled")) && !"true".equals(str(t, "is_settled"))) continue;
            Map<String, Object> m = new LinkedHashMap<>(t);
            m.put("amount", Double.valueOf(str(t, "amount")));
            for (String k : new String[]{"is_hold", "is_settled", "is_reversed"}) m.put(k, "true".equals(str(t, k)));
            out.add(m);
        }
        return out;
    }

    /** Totals of the listed transactions that went through: volume and count, held and settled apart. */
    static Map<String, Object> aggregate(List<Map<String, Object>> rows) {
        BigDecimal volume = BigDecimal.ZERO, hold = BigDecimal.ZERO, settled = BigDecimal.ZERO;
        int count = 0, holds = 0, settles = 0, voids = 0;
        for (Map<String, Object> t : rows) {
            if (str(t, "response_code").equals("00") && str(t, "transaction_type").toLowerCase().contains("void")) voids++;
            if (!str(t, "response_code").equals("00")) continue;
            BigDecimal a = new BigDecimal(str(t, "amount"));
            volume = volume.add(a);
            count++;
            if (Boolean.TRUE.equals(t.get("is_hold"))) {
                hold = hold.add(a);
                holds++;
            }
            if (Boolean.TRUE.equals(t.get("is_settled"))) {
                settled = settled.add(a);
                settles++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total_volume", volume);
        m.put("total_hold_volume", hold);
        m.put("total_settled_volume", settled);
        m.put("total_hold", holds);
        m.put("total_void", voids);
        m.put("total_settled", settles);
        m.put("count", count);
        return m;
    }
}
