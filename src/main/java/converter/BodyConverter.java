package converter;

import com.squareup.okhttp.w_2;

import java.io.IOException;

/** Turns a reply body into a value, and a value into a request body. */
public interface BodyConverter {
    Object fromResponse(ResponseContent responseBody) throws IOException;

    w_2 toRequestBody(Object value) throws IOException;
}
