package api;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonObject;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stand-in for the client of the Fino micro-ATM partner host (see ApiService) and for that host,
 * which is not available. It answers as the partner does: a start opens a session for the
 * merchant's reference on the channel asked (ATMBE balance enquiry, ATMCW cash withdrawal), with
 * a fresh request key and AuthKey, and the header key the Fino card SDK holds (HEADER_KEY); the
 * card SDK gets the request key of a session from its AuthKey (requestKey). A save records the
 * card SDK's outcome on the session and hands it back; a status report records the SDK's error on
 * the session and answers it as a failure. No network request is made.
 */
public final class ApiClient2 {

    /** The key the Fino card SDK decrypts the HeaderData with. */
    public static final String HEADER_KEY = "FINO-SDK-HEADER";

    private static final ApiClient2 CLIENT = new ApiClient2();
    /** The partner's sessions by ClientRefID. */
    static final Map<String, Map<String, String>> SESSIONS = new HashMap<>();

    private ApiClient2() {
    }

    public static ApiClient2 getClient() {
        return CLIENT;
    }

    /** The request key of the session opened under this AuthKey, or "" if there is none. */
    public static String requestKey(String authKey) {
        for (Map<String, String> s : SESSIONS.values()) {
            if (s.get("AuthKey").equals(authKey)) {
                return s.get("encryptionkey");
            }
        }
        return "";
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    if (method.getName().equals("equals")) {
                        return proxy == args[0];
                    }
                    if (method.getName().equals("hashCode")) {
                        return System.identityHashCode(proxy);
                    }
                    return "ApiClient2 stand-in for " + service.getName();
                }
                return new HostCall(method.getName(), args);
            }
        };
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, handler);
    }

    private static JsonObject answer(boolean status, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("response", status ? 1 : 0);
        o.addProperty("message", message);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    /** The partner host's work for one call; args in ApiService's order. */
    static JsonObject handle(String operation, Object[] a) {
        if (operation.startsWith("start")) {
            String merchantId = (String) a[1], clientRefId = (String) a[3], amount = (String) a[5], channel = (String) a[10];
            boolean withdrawal = operation.equals("startCashWithdrawal");
            if (merchantId.isEmpty() || clientRefId.isEmpty()) {
                return answer(false, "Invalid merchant or reference", null);
            }
            if (!channel.equalsIgnoreCase(withdrawal ? "ATMCW" : "ATMBE")) {
                return answer(false, "Invalid channel " + channel, null);
            }
            if (withdrawal && !amount.matches("[1-9][0-9]*(\\.[0-9]{1,2})?")) {
                return answer(false, "Invalid amount", null);
            }
            Map<String, String> s = new HashMap<>();
            s.put("MerchantId", merchantId);
            s.put("SERVICEID", channel.toUpperCase());
            s.put("RETURNURL", "");
            s.put("Version", (String) a[4]);
            s.put("Amount", withdrawal ? amount : "0");
            s.put("ClientRefID", clientRefId);
            s.put("AuthKey", UUID.randomUUID().toString());
            s.put("ClientId", (String) a[7]);
            s.put("encryptionkey", UUID.randomUUID().toString());
            s.put("encryptionheaderkey", HEADER_KEY);
            s.put("status", "INITIATED");
            SESSIONS.put(clientRefId, s);
            JsonObject data = new JsonObject();
            for (Map.Entry<String, String> e : s.entrySet()) {
                data.addProperty(e.getKey(), e.getValue());
            }
            return answer(true, "Initiated", data);
        }
        boolean save = operation.startsWith("save");
        String txnId = (String) a[save ? (operation.equals("saveCashWithdrawalResult") ? 17 : 16) : 3];
        Map<String, String> s = SESSIONS.get(txnId);
        if (s == null || !s.get("status").equals("INITIATED")) {
            return answer(false, "Unknown transaction", null);
        }
        if (!save) {
            s.put("status", "FAILED");
            return answer(false, "Transaction failed (" + a[4] + ")", null);
        }
        boolean withdrawal = operation.equals("saveCashWithdrawalResult");
        String rrn = (String) a[14], cardNumber = (String) a[13];
        String outcome = (String) a[15];
        boolean ok = !rrn.isEmpty() && outcome.equalsIgnoreCase("SUCCESS");
        s.put("status", ok ? "SUCCESS" : "FAILED");
        if (!ok) {
            return answer(false, "Transaction failed (" + a[7] + ")", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("response", "Transaction successful");
        data.addProperty("transAmount", withdrawal ? (String) a[16] : "0");
        data.addProperty("balAmount", (String) a[12]);
        data.addProperty("bankRrn", rrn);
        data.addProperty("txnid", txnId);
        data.addProperty("transType", withdrawal ? "CW" : "BE");
        data.addProperty("type", s.get("SERVICEID"));
        data.addProperty("cardNumber", cardNumber);
        data.addProperty("cardType", cardNumber.startsWith("6") ? "RUPAY" : cardNumber.startsWith("4") ? "VISA" : "MASTER");
        data.addProperty("terminalId", (String) a[10]);
        data.addProperty("bankName", "");
        return answer(true, "Transaction successful", data);
    }

    /** A call to the partner host, answered in process. */
    static final class HostCall implements Call<JsonObject> {
        private final String operation;
        private final Object[] args;
        private boolean executed;
        private boolean canceled;

        HostCall(String operation, Object[] args) {
            this.operation = operation;
            this.args = args;
        }

        @Override
        public Response<JsonObject> execute() throws IOException {
            executed = true;
            return Response.success(handle(operation, args));
        }

        @Override
        public void enqueue(Callback<JsonObject> callback) {
            Response<JsonObject> response;
            try {
                response = execute();
            } catch (IOException | RuntimeException e) {
                callback.onFailure(this, e);
                return;
            }
            callback.onResponse(this, response);
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<JsonObject> clone() {
            return new HostCall(operation, args);
        }

        @Override
        public Request request() {
            return new Request.Builder().url("http://127.0.0.1/fino/" + operation).build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
