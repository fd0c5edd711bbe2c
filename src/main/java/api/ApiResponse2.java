package api;

import retrofit2.Response;

/**
 * A backend reply handed to an ApiCallback: the parsed body (null when the call did not succeed).
 */
public class ApiResponse2<T> {

    public final T body;

    public final Response<T> response;

    public ApiResponse2(Response<T> response) {
        this.response = response;
        this.body = response != null ? response.body() : null;

    }
}
