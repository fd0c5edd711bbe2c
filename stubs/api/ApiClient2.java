package api;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stand-in for the client of the Fino micro-ATM partner host (see ApiService). The partner host
 * is not available, so every call it makes fails: enqueue reports onFailure and execute throws,
 * which Hostnew turns into its "Transaction Aborted" result. No network request is made.
 */
public final class ApiClient2 {

    private static final ApiClient2 CLIENT = new ApiClient2();

    private ApiClient2() {
    }

    public static ApiClient2 getClient() {
        return CLIENT;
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
                return new UnavailableCall<Object>(method.getName());
            }
        };
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, handler);
    }

    /** A call to the partner host that cannot be made. */
    static final class UnavailableCall<T> implements Call<T> {
        private final String operation;
        private boolean executed;
        private boolean canceled;

        UnavailableCall(String operation) {
            this.operation = operation;
        }

        private IOException failure() {
            return new IOException("Fino partner host not available (" + operation + ")");
        }

        @Override
        public Response<T> execute() throws IOException {
            executed = true;
            throw failure();
        }

        @Override
        public void enqueue(Callback<T> callback) {
            executed = true;
            callback.onFailure(this, failure());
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
        public Call<T> clone() {
            return new UnavailableCall<T>(operation);
        }

        @Override
        public Request request() {
            return new Request.Builder().url("http://127.0.0.1/unavailable/" + operation).build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
