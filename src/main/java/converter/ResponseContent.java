package converter;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

/** The body of a reply, read by a BodyConverter. */
public class ResponseContent {
    public final ResponseBody body;

    public ResponseContent(ResponseBody body) {
        this.body = body;
    }

    public String readString() throws IOException {
        return body == null ? "" : body.string();
    }
}
