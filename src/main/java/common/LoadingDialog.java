package common;

import android.content.Context;

/**
 * The app's shared progress dialog under the name these screens use: hands on to
 * app.prefs.LoadingDialog's single instance.
 */
public final class LoadingDialog {

    public static LoadingDialog instance;

    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    public final void show(Context context, String title, String message) {
        app.prefs.LoadingDialog.getInstance().showInfo(context, title, message);
    }
}
