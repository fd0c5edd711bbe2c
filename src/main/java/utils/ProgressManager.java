package utils;

/**
 * The shared dialog helper (app.util.AlertHelper, which hands every call on to DialogManager)
 * under the name these screens use.
 */
public final class ProgressManager extends app.util.AlertHelper {

    public static ProgressManager instance;

    public static ProgressManager getInstance() {
        if (instance == null) {
            instance = new ProgressManager();
        }
        return instance;
    }
}
