package net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's callback for its api calls: onResult with the reply, onError on a failure. It is a
 * retrofit Callback, so a call's enqueue hands the reply on to these.
 */
public interface ResponseCallback<T> extends Callback<T> {

    void onResult(ApiResponse<T> result);

    void onError(Throwable t);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        onResult(new ApiResponse<T>(response));
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        onError(t);
    }
}
