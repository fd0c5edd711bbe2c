package retrofit2;

/**
 * Obfuscated name of retrofit2.Callback, whose methods take the obfuscated Call (b_2) and
 * Response (w_2); Retrofit's own calls are handed on to them.
 */
public interface d_2<T> extends Callback<T> {
    void onResponse(b_2<T> call, w_2<T> response);

    void onFailure(b_2<T> call, Throwable t);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        onResponse(b_2.of(call), new w_2<T>(response));
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        onFailure(b_2.of(call), t);
    }
}
