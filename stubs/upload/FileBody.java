package upload;

import java.io.File;

/** Name the app uses for httpmime's FileBody (a file part of a multipart upload). */
public class FileBody extends org.apache.http.entity.mime.content.FileBody {
    public FileBody(File file) {
        super(file);
    }
}
