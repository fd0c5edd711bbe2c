package api2;

import okhttp3.Response;

/**
 * Receives the outcome of an ApiService call on the main thread: the body text of a successful
 * response, or the unsuccessful response itself (null when the request got no response).
 */
public interface ApiListener {

    void onSuccess(String data, Response response);

    void onFailure(Response response);
}
