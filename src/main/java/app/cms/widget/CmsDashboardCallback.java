/*
 * Handles the reply to the dashboard submit in CMSDashboardActivity: it re-enables the proceed
 * button, reads Action and message from the JSON body, then shows a success dialog whose Ok resets
 * the form (Action "1"), restarts the app with the message (Action "5"), or shows the oops dialog
 * for anything else.
 */
package app.cms.widget;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.pancms.CMSDashboardActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CmsDashboardCallback implements Callback<Object> {
    public final CMSDashboardActivity activity;

    public CmsDashboardCallback(final CMSDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Call<Object> call, final Response<Object> response) {
        DialogManager.getInstance().dismissInfo();
        this.activity.providerKeyText = "";
        this.activity.oopsMessage = "";
        // Re-enabled on both response and failure, so the user can always submit again.
        this.activity.proceedButton.setEnabled(true);
        this.activity.providerKeyText = RestClient.createGson().toJson(response.body());
        final String jsonString = DashboardHelper.getJsonString("Action", this.activity.providerKeyText);
        // Set before branching, so the success dialog, the restart and the oops dialog all use the
        // server's message.
        this.activity.oopsMessage = DashboardHelper.getJsonString("message", this.activity.providerKeyText);
        if (jsonString.equals("1")) {
            this.activity.hideKeyboard();
            DialogManager.getInstance().showSuccess(this.activity, this.activity.oopsMessage, "", "Ok", new CmsDashboardResetCallback(this.activity));
        }
        else if (jsonString.equals("5")) {
            DialogManager.getInstance().dismissInfo();
            DashboardHelper.resetAndRestartApp(this.activity.oopsMessage);
        }
        else {
            DialogManager.getInstance().dismissInfo();
            this.activity.showOopsDialog();
        }
    }

    @Override
    public final void onFailure(final Call<Object> call, final Throwable t) {
        // A failure shows no message; it only undoes the busy state.
        this.activity.proceedButton.setEnabled(true);
        DialogManager.getInstance().dismissInfo();
    }
}
