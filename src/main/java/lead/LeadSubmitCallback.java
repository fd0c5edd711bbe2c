/*
 * Handles the server reply to a lead submission from LeadTabActivity. Action "1" closes the lead
 * dialog and shows a success dialog with the reply's message and an "ok" button wired to
 * DismissCallback. Action "5" resets and restarts the app with the message. Every other code
 * stores the message and shows the activity's error dialog. Parse exceptions and transport
 * failures replace the message with a fixed retry text.
 */
package lead;

import com.ixdenia.Common.RestClient;
import com.ixdenia.lead.LeadTabActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LeadSubmitCallback implements Callback<Object> {
    public final LeadTabActivity activity;

    public LeadSubmitCallback(LeadTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Dismissed first so the progress dialog closes on every path, including when parsing
            // throws.
            DialogManager.getInstance().dismissInfo();
            this.activity.responseJson = "";
            this.activity.responseJson = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", this.activity.responseJson);
            if (action.equals("1")) {
                this.activity.leadDialog.dismiss();
                DialogManager.getInstance().showSuccess(this.activity, "", DashboardHelper.getJsonString("message", this.activity.responseJson), "ok", new DismissCallback());
            } else if (action.equals("5")) {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                DashboardHelper.resetAndRestartApp(this.activity.message);
            } else {
                // Both branches read the same message, so code "0" and unknown codes behave alike.
                if (action.equals("0")) {
                    this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                } else {
                    this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                }
                this.activity.showErrorDialog();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A fixed text is used here, so the exception's own message is never shown to the
            // user.
            this.activity.message = "Unable to submit lead. Please try again.";
            this.activity.showErrorDialog();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
        this.activity.message = "Unable to submit lead. Please try again.";
        this.activity.showErrorDialog();
    }
}
