package upload;

import java.io.File;

/** Name the app uses for httpmime's FileBody (a file part of a multipart upload); through wl.b_2, the other name of it. */
public class FileBody extends wl.b_2 {
    public FileBody(File file) {
        super(file);
    }
}
