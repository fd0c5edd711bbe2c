package mime;

import org.apache.http.entity.mime.MultipartEntity;

/** Name the app uses for httpmime's MultipartEntity (a multipart/form-data request body). */
public class MultipartForm extends MultipartEntity {
    public MultipartForm() {
        super();
    }
}
