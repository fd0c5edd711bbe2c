/*
 * Handles a reply on the group availability screen through the app's ResponseCallback interface
 * rather than Retrofit's. Action "1" shows the message in a success dialog whose button goes to
 * StatusDoneListener. Action "0" shows the error dialog, and "5" resets and restarts the app. Any
 * other value only closes the progress dialog and shows nothing.
 */
package app.chit.ui;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.chit.ChitGroupAvailibalitySeperate;

import net.ApiResponse;
import net.ResponseCallback;

public final class StatusCallback implements ResponseCallback<Object> {
    public final ChitGroupAvailibalitySeperate activity;

    public StatusCallback(ChitGroupAvailibalitySeperate activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Throwable th) { DialogManager.getInstance().dismissInfo(); }

    @Override
    public final void onResult(ApiResponse<Object> result) {
        ChitGroupAvailibalitySeperate chitGroupAvailibalitySeperate = activity;
        try {
            DialogManager.getInstance().dismissInfo();
            chitGroupAvailibalitySeperate.statusMessage = "";
            // result.body is serialised with Gson so that Action and message can be read from
            // text.
            chitGroupAvailibalitySeperate.statusMessage = RestClient.createGson().toJson(result.body);
            String jsonString = DashboardHelper.getJsonString("Action", chitGroupAvailibalitySeperate.statusMessage);
            if (jsonString.equals("1")) {
                // The success text is also stored in errorMessage, the same field the error and
                // restart paths use.
                chitGroupAvailibalitySeperate.errorMessage = DashboardHelper.getJsonString("message", chitGroupAvailibalitySeperate.statusMessage);
                DialogManager.getInstance().showSuccess(chitGroupAvailibalitySeperate, "", chitGroupAvailibalitySeperate.errorMessage, "Ok", new StatusDoneListener());
            } else if (jsonString.equals("0")) {
                chitGroupAvailibalitySeperate.errorMessage = DashboardHelper.getJsonString("message", chitGroupAvailibalitySeperate.statusMessage);
                chitGroupAvailibalitySeperate.showErrorDialog();
            } else if (jsonString.equals("5")) {
                chitGroupAvailibalitySeperate.errorMessage = DashboardHelper.getJsonString("message", chitGroupAvailibalitySeperate.statusMessage);
                DashboardHelper.resetAndRestartApp(chitGroupAvailibalitySeperate.errorMessage);
            }
        } catch (Exception e) {
            // Errors are printed only, and the progress dialog has already been closed above.
            e.printStackTrace();
        }
    }
}
