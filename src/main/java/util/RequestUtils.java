package util;

import java.util.HashMap;

import app.prefs.PrefsStore;
import network.ApiCall;

/**
 * The last step of a form request (app.util.DebugLog.putAndRequest): copy one stored setting into
 * the map, then post the request through the form API client; the caller enqueues the call.
 */
public final class RequestUtils {

    private RequestUtils() {
    }

    public static ApiCall<Object> putAndGetResponse(PrefsStore store, String storeKey, HashMap map, String mapKey, HashMap request) {
        return app.util.DebugLog.putAndRequest(store, storeKey, map, mapKey, request);
    }
}
