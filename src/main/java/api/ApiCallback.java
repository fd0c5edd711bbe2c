package api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the backend calls, in the one-argument form these screens implement:
 * a reply comes to onResponse/onSuccess as an ApiResponse2, a transport failure to
 * onFailure/onError. An implementation gives the ones it needs.
 */
public interface ApiCallback<T> extends Callback<T> {

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        ApiResponse2<T> reply = new ApiResponse2<T>(response);
        onResponse(reply);
        onSuccess(reply);
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        onFailure(t);
        onError(t);
    }

    default void onResponse(ApiResponse2<T> response) {
    }

    default void onSuccess(ApiResponse2<T> response) {
    }

    default void onFailure(Throwable t) {
    }

    default void onError(Throwable t) {
    }
}
