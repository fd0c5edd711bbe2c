package wl;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.StringBody;

/** Obfuscated name of httpmime's StringBody (text/plain, UTF-8). */
public class c_2 extends StringBody {
    public c_2(String text) {
        super(text, ContentType.create("text/plain", Consts.UTF_8));
    }
}
