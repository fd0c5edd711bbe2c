/*
 * Handles the server reply to an action request made from the activity. The reply body, its
 * "Action" code and its "message" are written into shared fields on the activity. Code "1" clears
 * the stored "qrtxnid", closes the progress indicator and the OTP sheet, and shows the success
 * message. Every other code, and any transport failure, closes progress and shows the error
 * dialog. Exceptions thrown while reading the reply are routed into onFailure, so one of those two
 * outcomes is always reached.
 */
package talsalor.callbacks;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.talsalor.TalsaLorActivity;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActionResponseCallback implements Callback<Object> {
    public final TalsaLorActivity activity;

    public ActionResponseCallback(TalsaLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // The throwable's string form replaces responseMessage before the error dialog opens.
        String error = t.toString();
        this.activity.responseMessage = error;
        TalsaLorActivity.dismissProgress(this.activity);
        this.activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Both fields are cleared first, so a reply that fails to serialise or parse does not
            // leave values from an earlier reply behind.
            this.activity.pendingLabel = "";
            this.activity.pendingText = "";
            this.activity.pendingText = RestClient.createGson().toJson(response.body());
            this.activity.pendingLabel = new JsonObjectWrapper(this.activity.pendingText).getString("Action");
            this.activity.responseMessage = DashboardHelper.getJsonString("message", this.activity.pendingText);
            // pendingLabel now holds the reply's Action code, and "1" is the only code treated as
            // success.
            if (this.activity.pendingLabel.equals("1")) {
                this.activity.sessionPrefs.putString("qrtxnid", "");
                TalsaLorActivity.dismissProgress(this.activity);
                // The OTP sheet is closed only on success, so with any other code it stays open
                // behind the error dialog.
                this.activity.otpSheetDialog.dismiss();
                this.activity.showSuccessMessage();
            } else if (this.activity.pendingLabel.equals("5")) {
                TalsaLorActivity.dismissProgress(this.activity);
                DashboardHelper.getJsonString("message", this.activity.pendingText);
                this.activity.showErrorDialog();
            } else if (this.activity.pendingLabel.equals("0")) {
                TalsaLorActivity.dismissProgress(this.activity);
                DashboardHelper.getJsonString("message", this.activity.pendingText);
                this.activity.showErrorDialog();
            } else {
                TalsaLorActivity.dismissProgress(this.activity);
                DashboardHelper.getJsonString("message", this.activity.pendingText);
                this.activity.showErrorDialog();
            }
        } catch (Exception e) {
            // Handled like a failed call: progress dismissed and the error dialog shown.
            e.printStackTrace();
            // Passing the caught exception reuses the failure path, which puts its text into
            // responseMessage.
            onFailure(call, e);
        }

    }
}
