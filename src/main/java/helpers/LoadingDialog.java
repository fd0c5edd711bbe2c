package helpers;

/**
 * The app's shared dialog helper under the name these callbacks use: hands on to
 * app.prefs.LoadingDialog's single instance, so a dialog shown through another name closes here.
 */
public final class LoadingDialog {

    public static LoadingDialog instance;

    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    public final void dismissInfo() {
        app.prefs.LoadingDialog.getInstance().dismissInfo();
    }
}
