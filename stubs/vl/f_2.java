package vl;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;

/** Obfuscated name of httpmime's MultipartEntity: a(name, body) = addPart. */
public class f_2 extends MultipartEntity {
    public void a(String name, ContentBody body) {
        addPart(name, body);
    }
}
