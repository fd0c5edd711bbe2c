package session;

import java.util.HashMap;

import app.dialog.ProgressDialog2;

/**
 * Starts a backend request: shows the progress dialog and returns a new parameter map holding
 * the first key and value (normally "type" and the operation name).
 */
public final class RequestBuilder {

    public static HashMap begin(ProgressDialog2 progressDialog, String key, String value) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.show();
        }
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
