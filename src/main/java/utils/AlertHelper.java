package utils;

import app.prefs.DialogManager;

/**
 * The shared dialog helper (app.util.AlertHelper, which hands every call on to DialogManager)
 * under the name these screens use, with the extra name they call.
 */
public final class AlertHelper extends app.util.AlertHelper {

    public static AlertHelper instance;

    public static AlertHelper getInstance() {
        if (instance == null) {
            instance = new AlertHelper();
        }
        return instance;
    }

    /** Closes the "Please Wait" dialog. */
    public final void hide() {
        DialogManager.getInstance().hide();
    }
}
