/*
 * Handles the reply to the status change posted by ConfirmStatusClickListener. The message is read
 * before branching. Action "1" shows it in a success dialog. Any other value, including "5", shows
 * the error dialog. A failure only closes the progress dialog.
 */
package app.chit.ui;

import app.api.RefreshCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.chit.ChitSeperateActivity;

import java.util.ArrayList;

public final class StatusUpdateCallback implements retrofit2.Callback<Object> {
    public final ChitSeperateActivity activity;

    public StatusUpdateCallback(ChitSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        ChitSeperateActivity chitSeperateActivity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            chitSeperateActivity.response = "";
            new ArrayList();
            chitSeperateActivity.response = RestClient.createGson().toJson(response.body());
            String jsonString = DashboardHelper.getJsonString("Action", chitSeperateActivity.response);
            chitSeperateActivity.message = DashboardHelper.getJsonString("message", chitSeperateActivity.response);
            if (jsonString.equals("1")) {
                DialogManager.getInstance().showSuccess(this.activity, "", this.activity.message, "ok", new RefreshCallback() {
                    @Override
                    public final void onRefresh() {
                        // Here the reload starts before the dialog is dismissed, the reverse of
                        // the order in the pay and join callbacks.
                        StatusUpdateCallback.this.activity.fetchGroupDetails();
                        DialogManager.getInstance().dismissWarning();
                    }
                });
                // The return keeps the success path from falling through to the error dialog
                // below.
                return;
            }
            chitSeperateActivity.message = DashboardHelper.getJsonString("message", chitSeperateActivity.response);
            chitSeperateActivity.showErrorDialog();
        } catch (Exception e) {
            // The exception is printed and swallowed, and no dialog is shown for it.
            e.printStackTrace();
        }
    }


}
