package app.analytics;

import java.util.HashMap;

/**
 * Stand-in for the PhonePe Intent SDK's analytics logger (SDK not available): createEvent makes an
 * event (a map of its fields), send logs it.
 */
public class EventLogger {

    public HashMap<String, Object> createEvent(String name) {
        HashMap<String, Object> event = new HashMap<String, Object>();
        event.put("eventName", name);
        return event;
    }

    public void send(HashMap<String, Object> event) {
        SdkLog.debug("EventDebug", String.valueOf(event));
    }
}
