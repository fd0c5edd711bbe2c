package api2;

import java.util.Map;

/**
 * HTTP calls offered to a plugin host; results arrive through the listener.
 */
public interface ApiService {

    boolean isCachingAllowed();

    void post(String endPoint, String body, Map<String, String> headers, ApiListener listener);

    void get(String endPoint, Map<String, String> headers, ApiListener listener);
}
