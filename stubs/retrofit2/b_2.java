package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;

/**
 * Obfuscated name of retrofit2.Call: O(callback) = enqueue. A service method may return b_2 when
 * its Retrofit has FACTORY among its call adapter factories (x_2's builder adds it).
 */
public interface b_2<T> extends Call<T> {

    default void O(Callback<T> callback) {
        enqueue(callback);
    }

    /** Wraps a real call. */
    static <T> b_2<T> of(Call<T> call) {
        if (call instanceof b_2) {
            return (b_2<T>) call;
        }
        return new Wrapper<T>(call, null);
    }

    CallAdapter.Factory FACTORY = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != b_2.class) {
                return null;
            }
            final Type responseType = returnType instanceof ParameterizedType
                    ? getParameterUpperBound(0, (ParameterizedType) returnType) : Object.class;
            return new CallAdapter<Object, b_2<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public b_2<Object> adapt(Call<Object> call) {
                    // Replies reach the callback through Retrofit's callback executor, as for Call.
                    return new Wrapper<Object>(call, retrofit.callbackExecutor());
                }
            };
        }
    };

    final class Wrapper<T> implements b_2<T> {
        private final Call<T> real;
        private final java.util.concurrent.Executor executor;

        Wrapper(Call<T> real, java.util.concurrent.Executor executor) {
            this.real = real;
            this.executor = executor;
        }

        @Override
        public Response<T> execute() throws IOException {
            return real.execute();
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            if (executor == null) {
                real.enqueue(callback);
                return;
            }
            real.enqueue(new Callback<T>() {
                @Override
                public void onResponse(final Call<T> call, final Response<T> response) {
                    executor.execute(() -> callback.onResponse(Wrapper.this, response));
                }

                @Override
                public void onFailure(final Call<T> call, final Throwable t) {
                    executor.execute(() -> callback.onFailure(Wrapper.this, t));
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return real.isExecuted();
        }

        @Override
        public void cancel() {
            real.cancel();
        }

        @Override
        public boolean isCanceled() {
            return real.isCanceled();
        }

        @Override
        public b_2<T> clone() {
            return new Wrapper<T>(real.clone(), executor);
        }

        @Override
        public Request request() {
            return real.request();
        }

        @Override
        public Timeout timeout() {
            return real.timeout();
        }
    }
}
