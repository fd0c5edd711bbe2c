/*
 * Handles the reply to the daily AEPS payment request sent by DailyPaymentClickListener. It turns
 * the reply body back into JSON text, stores it on the activity, then reads the Action code to
 * choose what to show. Results travel only through the activity's public fields responseText,
 * action and message, which the dialog methods then read. Every path, including a transport
 * failure and an exception, hides the progress indicator.
 */
package solbera;

import android.util.Log;

import app.prefs.JsonHelper;

import com.ixdenia.Aeps.AepsStatusActivity;
import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DailyAepsCallback implements Callback<Object>
{
    public final AepsStatusActivity activity;
    
    public DailyAepsCallback(final AepsStatusActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        try {
            this.activity.responseText = "";
            // The body is encoded with a Gson from RestClient, so the JSON helpers below can read
            // fields from plain text.
            this.activity.responseText = RestClient.createGson().toJson(response.body());
            Log.d("dailyaeps", "" + this.activity.responseText);

            if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
                this.activity.popupWindow.dismiss();
            }
            AepsStatusActivity.hideProgress(activity);
            // Action drives the branch. 1 shows the success dialog and 0 shows the failure dialog.
            // 5 only stores the message, and any other value just closes the popup. Anything that
            // throws while reading the reply lands in the catch block.
            activity.action = JsonHelper.getJsonString("Action", activity.responseText);
            if (this.activity.action.equals("1")) {
                if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
                    this.activity.popupWindow.dismiss();
                }
                JsonHelper.getJsonString("Action", this.activity.responseText);
                // For Action 1 the message is read with JsonObjectWrapper and must be set before
                // showSuccessDialog runs.
                this.activity.message = new JsonObjectWrapper(this.activity.responseText).getString("message");
                this.activity.showSuccessDialog();
            }
            else {
                if (this.activity.action.equals("0")) {
                    AepsStatusActivity.hideProgress(activity);
                    this.activity.message = JsonHelper.getJsonString("message", this.activity.responseText);
                    this.activity.showFailureDialog();
                    return;
                }
                if (this.activity.action.equals("5")) {
                    AepsStatusActivity.hideProgress(activity);
                    this.activity.message = JsonHelper.getJsonString("message", this.activity.responseText);
                    return;
                }
                if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
                    this.activity.popupWindow.dismiss();
                }
            }
            AepsStatusActivity.hideProgress(activity);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
                this.activity.popupWindow.dismiss();
            }
            AepsStatusActivity.hideProgress(activity);
            // message is cleared so the failure dialog cannot show text left over from an earlier
            // reply.
            this.activity.message = null;
            this.activity.showFailureDialog();
        }
    }
    
    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        // A transport failure only closes the popup and the progress indicator. No dialog appears,
        // and the activity fields keep their earlier values.
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
            this.activity.popupWindow.dismiss();
        }
        AepsStatusActivity.hideProgress(activity);
    }
}
