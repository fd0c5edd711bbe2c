/*
 * Processes a reply on the members screen. It dismisses the progress dialog, serialises the body
 * back to JSON text, reads its Action field, and stores the reply's message on the activity in
 * every branch. A network failure only closes the progress dialog, so the OTP sheet stays open
 * with no message.
 */
package app.chit.ui;

import app.api.RefreshCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.chit.ChitMembersActivity;

import java.util.ArrayList;

/**
 * Handles a reply on the members screen. Besides "1", Action "5" resets and restarts the app,
 * and any other value shows the error dialog.
 */
public final class MembersCallback implements retrofit2.Callback<Object> {
    public final ChitMembersActivity activity;

    public MembersCallback(ChitMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        ChitMembersActivity activity = this.activity;
        try {
            // The dialog is dismissed before parsing, so it closes even if parsing throws.
            DialogManager.getInstance().dismissInfo();
            activity.responseBody = "";
            new ArrayList();
            // body() is turned back into JSON text because DashboardHelper reads keys from a
            // string.
            activity.responseBody = RestClient.createGson().toJson(response.body());
            String jsonString = DashboardHelper.getJsonString("Action", activity.responseBody);
            if (jsonString.equals("1")) {
                // Joined: the OTP sheet closes and the server message shows.
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.otpBottomSheet.dismiss();
                // OK here only closes the success dialog; nothing is reloaded.
                DialogManager.getInstance().showSuccess(activity, "", activity.message, "ok", new RefreshCallback() {
                    @Override
                    public final void onRefresh() {
                        DialogManager.getInstance().dismissWarning();
                    }
                });
            } else if (jsonString.equals("5")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, and the screen stays as it was.
            e.printStackTrace();
        }

    }
}
