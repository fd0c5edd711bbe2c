package mimecontent;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.StringBody;

/** Name the app uses for httpmime's StringBody (a plain-text part of a multipart upload). */
public class TextPart extends StringBody {
    public TextPart(String text) {
        super(text, ContentType.create("text/plain", Consts.ASCII));
    }
}
