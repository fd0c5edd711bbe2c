package app.api;

import java.util.HashMap;

public interface ResponseCallback {
    void onResponse2(HashMap<String, String> request2);
}
