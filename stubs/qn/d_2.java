package qn;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of the app's own api calls (obfuscated package qn): b(response) on a reply, a(error) on
 * a failure. It is a retrofit Callback too, so the calls' enqueue hands the reply on to b and a.
 */
public interface d_2<T> extends Callback<T> {
    void b(v_2<T> response);

    void a(Throwable error);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        b(new v_2<T>(response.body()));
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        a(t);
    }
}
