/*
 * Handles the group payment reply. The message is read once, before branching. On Action "1", the
 * balance from the reply is saved and shown in the balance title, the sheet closes, and a success
 * dialog appears whose OK reloads the group details. Action "5" resets and restarts the app, and
 * any other value shows the error dialog. A failure only closes the progress dialog.
 */
package app.chit.ui;

import app.api.RefreshCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;
import com.ixdenia.chit.ChitSeperateActivity;

import java.util.ArrayList;

public final class PayResponseCallback implements retrofit2.Callback<Object> {
    public final ChitSeperateActivity activity;

    public PayResponseCallback(ChitSeperateActivity activity) {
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
                // The title is built from PrefsStore.getText("balance") right after putText stores
                // the reply's balance. For example, a balance of 1500 becomes "₹1500", with no
                // space after the sign.
                chitSeperateActivity.userPrefs.putText("balance", DashboardHelper.getJsonString("balance", chitSeperateActivity.response));
                chitSeperateActivity.balanceBuilder = new StringBuilder();
                chitSeperateActivity.balanceBuilder.append("\u20b9");
                chitSeperateActivity.balanceBuilder.append(PrefsStore.getText("balance"));
                chitSeperateActivity.balanceTitle.setText(chitSeperateActivity.balanceBuilder);
                chitSeperateActivity.bottomSheet.dismiss();
                // OK first closes the dialog and then calls fetchGroupDetails, so the refresh
                // waits for the user to confirm.
                DialogManager.getInstance().showSuccess(chitSeperateActivity, "", chitSeperateActivity.message, "ok", new RefreshCallback() {
                    @Override
                    public final void onRefresh() {
                        DialogManager.getInstance().dismissWarning();
                        PayResponseCallback.this.activity.fetchGroupDetails();
                    }
                });
            } else if (jsonString.equals("5")) {
                ChitSeperateActivity activity = this.activity;
                activity.message = DashboardHelper.getJsonString("message", activity.response);
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                ChitSeperateActivity activity = this.activity;
                activity.message = DashboardHelper.getJsonString("message", activity.response);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            // Errors are only printed, and the sheet and dialogs stay as they were when the
            // exception was thrown.
            e.printStackTrace();
        }
    }


}
