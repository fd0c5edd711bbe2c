package helpers;

/**
 * The shared dialog helper (app.util.AlertHelper, which hands every call on to DialogManager)
 * under the name these screens use.
 */
public final class AlertHelper extends app.util.AlertHelper {

    public static AlertHelper instance;

    public static AlertHelper getInstance() {
        if (instance == null) {
            instance = new AlertHelper();
        }
        return instance;
    }
}
