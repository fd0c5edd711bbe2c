/*
 * Retrofit callback for PaymentActivity's QR payment details request. It always closes the info
 * dialog first, then re-serializes the body. It acts only when the JSON has an Action key. On 1 it
 * saves five reply fields to prefs and opens the UPI chooser, and on 0 it shows the Message field
 * as an error.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentActivity;

import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the QR payment details response: stores logo, QR URLs, download
 * link and name, then shows the QR payment screen, or shows the error message.
 */
public final class PaymentResponseCallback4 implements Callback<Object> {
    private final PaymentActivity activity;

    public PaymentResponseCallback4(PaymentActivity activity) { this.activity = activity; }

    @Override public void onResponse(Call<Object> call, Response<Object> response) {
        DialogManager.getInstance().dismissInfo();
        activity.responseText = "";
        activity.responseText = RestClient.createGson().toJson(response.body());
        try {
            JsonObjectWrapper responseBody = new JsonObjectWrapper(activity.responseText);
            // A reply without Action, or with a code other than 0 or 1, leaves the screen with no
            // dialog.
            if(responseBody.has("Action")){
                String action = responseBody.getString("Action");
                if (action.equals("1")) {
                    activity.prefs.putText("logo", responseBody.getString("logo"));
                    activity.prefs.putText("qr_psp_url", responseBody.getString("qr_psp_url"));
                    activity.prefs.putText("qr_img_url", responseBody.getString("qr_img_url"));
                    // The download field is stored under the key downlaod, so readers must use
                    // that exact spelling.
                    activity.prefs.putText("downlaod", responseBody.getString("download"));
                    activity.prefs.putText("nameupi", responseBody.getString("name"));
                    activity.openUpiChooser();
                } else if (action.equals("0")) {
                    // The message is read from the capitalized Message key here, not the lowercase
                    // one.
                    activity.message = DashboardHelper.getJsonString("Message", activity.responseText);
                    activity.showErrorDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        activity.showErrorDialog();
    }
}
