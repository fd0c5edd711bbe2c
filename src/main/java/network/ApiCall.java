package network;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Request;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One request of ApiClient's service. enqueue (also under the name X) sends it on a background
 * thread and hands the reply or the failure to the callback on the main thread.
 */
public final class ApiCall<T> implements Call<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final ApiClient client;
    private final okhttp3.Request request;
    private final Type bodyType;
    private volatile boolean executed;
    private volatile boolean canceled;

    ApiCall(ApiClient client, okhttp3.Request request, Type bodyType) {
        this.client = client;
        this.request = request;
        this.bodyType = bodyType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Response<T> execute() throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
        if (canceled) {
            throw new IOException("Canceled");
        }
        com.squareup.okhttp.Response raw = client.httpClient.execute(new Request(request));
        String text = raw.body() != null ? raw.body().string() : "";
        int code = raw.code();
        if (code >= 200 && code < 300) {
            return Response.success((T) client.convert(text, bodyType));
        }
        if (code >= 400) {
            return Response.error(code, okhttp3.ResponseBody.create(text, MediaType.parse("text/plain")));
        }
        return Response.success(null);
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Response<T> response = execute();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(ApiCall.this, response);
                        }
                    });
                } catch (final Throwable t) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(ApiCall.this, t);
                        }
                    });
                }
            }
        });
    }

    public void X(Callback<T> callback) {
        enqueue(callback);
    }

    /** Same as enqueue (the name CallBackFragment2 and PackagePriceActivity use). */
    public void send(Callback<T> callback) {
        enqueue(callback);
    }

    /** Same as enqueue (the name LoanApplyFragment uses). */
    public void enqueueCallback(Callback<T> callback) {
        enqueue(callback);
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
        return new ApiCall<T>(client, request, bodyType);
    }

    @Override
    public okhttp3.Request request() {
        return request;
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }
}
