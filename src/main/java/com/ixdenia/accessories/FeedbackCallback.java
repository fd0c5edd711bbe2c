/*
 * Handles the reply to a feedback submission. Each reply dismisses the info dialog and clears the
 * comments field, then reads "message" and "Action" from the body as JSON text. An Action of "1"
 * shows a success dialog. "5" passes the message to DashboardHelper.resetAndRestartApp. Any other
 * value shows the activity's message dialog through showProgressDialog. A failed call shows that
 * same dialog with the throwable's message.
 */
package com.ixdenia.accessories;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class FeedbackCallback implements Callback<Object> {
    public final FeedbackActivity activity;

    public FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        // The throwable's message is used when present, and its toString otherwise.
        this.activity.dialogMessage = t.getMessage() != null ? t.getMessage() : t.toString();
        this.activity.showProgressDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.feedbackTitle = new String();
            // The field is cleared before the result is known, so typed comments are lost even
            // when the server rejects them.
            this.activity.comments.setText("");
            this.activity.feedbackTitle = RestClient.createGson().toJson(response.body());
            this.activity.dialogMessage = DashboardHelper.getJsonString("message", this.activity.feedbackTitle);
            String status = DashboardHelper.getJsonString("Action", this.activity.feedbackTitle);
            // Action is matched as text: "1" means success, "5" means reset and restart, and
            // anything else shows the message dialog.
            if(status.equals("1")) {
                DialogManager.getInstance().showSuccess(this.activity, this.activity.dialogMessage, "", "Ok", new com.google.android.gms.measurement.internal.StoreFeedbackSentOkAction());
            }
            else if(status.equals("5")) {
                FeedbackActivity activity = this.activity;
                activity.dialogMessage = DashboardHelper.getJsonString("message", activity.feedbackTitle);
                DashboardHelper.resetAndRestartApp(this.activity.dialogMessage);
            }
            else {
                FeedbackActivity activity2 = this.activity;
                activity2.dialogMessage = DashboardHelper.getJsonString("message", activity2.feedbackTitle);
                this.activity.showProgressDialog();
            }
        }
        catch(Exception e) {
            // Exceptions are only printed, so no dialog follows them.
            e.printStackTrace();
        }
    }
}
