/*
 * Handles a reply on the group screen. It dismisses the progress dialog, serialises the body back
 * to JSON text and branches on Action. Action "5" passes the message to resetAndRestartApp, and
 * any value other than "1" or "5" shows the activity's error dialog. A failure only closes the
 * progress dialog.
 */
package app.chit.ui;

import app.api.RefreshCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.chit.ChitSeperateActivity;

import java.util.ArrayList;

public final class SeperateCallback implements retrofit2.Callback<Object> {
    public final ChitSeperateActivity activity;

    public SeperateCallback(ChitSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        ChitSeperateActivity activity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            // response is cleared first, so a serialisation failure leaves it empty instead of
            // holding the previous reply.
            activity.response = "";
            new ArrayList();
            activity.response = RestClient.createGson().toJson(response.body());
            String jsonString = DashboardHelper.getJsonString("Action", activity.response);
            if (jsonString.equals("1")) {
                // Joined: the OTP sheet closes, the server message shows and OK reloads the group.
                activity.message = DashboardHelper.getJsonString("message", activity.response);
                activity.bottomSheet.dismiss();
                DialogManager.getInstance().showSuccess(activity, "", activity.message, "ok", new RefreshCallback() {
                    @Override
                    public final void onRefresh() {
                        // dismissWarning runs before fetchGroupDetails, so the reload starts after
                        // the dialog is gone.
                        DialogManager.getInstance().dismissWarning();
                        SeperateCallback.this.activity.fetchGroupDetails();
                    }
                });
            } else if (jsonString.equals("5")) {
                activity.message = DashboardHelper.getJsonString("message", activity.response);
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                activity.message = DashboardHelper.getJsonString("message", activity.response);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            // The exception is printed and the screen state is left unchanged.
            e.printStackTrace();
        }

    }
}
