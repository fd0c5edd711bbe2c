package upload;

import java.io.File;

import org.apache.http.entity.mime.content.FileBody;

/** Name the app uses for httpmime's FileBody (a file part of a multipart upload). */
public class FilePart extends FileBody {
    public FilePart(File file) {
        super(file);
    }
}
