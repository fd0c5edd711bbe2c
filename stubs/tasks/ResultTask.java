package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an R8-merged Play services task (not available under this name): the listeners
 * added to it, as app.swipe2.FirmwareTask's default kind adds one.
 */
public class ResultTask {
    public final List<Object> listeners = new ArrayList<>();

    public ResultTask addListener(Object listener) {
        listeners.add(listener);
        return this;
    }
}
