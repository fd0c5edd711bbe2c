package net;

import retrofit2.Response;

/** A reply of the app's api calls as ResponseCallback receives it: body is the parsed body. */
public class ApiResponse<T> {

    public final T body;

    public final Response<T> response;

    public ApiResponse(Response<T> response) {
        this.response = response;
        this.body = response != null ? response.body() : null;
    }
}
