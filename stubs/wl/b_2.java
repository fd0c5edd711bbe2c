package wl;

import java.io.File;

import org.apache.http.entity.mime.content.FileBody;

/** Obfuscated name of httpmime's FileBody. */
public class b_2 extends FileBody {
    public b_2(File file) {
        super(file);
    }
}
