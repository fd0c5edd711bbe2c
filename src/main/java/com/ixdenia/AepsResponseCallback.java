/*
 * Handles the reply to a Retrofit call made for AEPSActivity. On a response it closes the info
 * dialog, turns the body back into JSON with RestClient's Gson, reads the Action code and message,
 * and branches on the code. Code "1" saves next-page settings to prefs and opens a success dialog;
 * other codes show the message through the activity. On a transport failure it shows a warning
 * whose ReportDialogListener can open the report screen. The activity's responseJson and
 * responseMessage are overwritten on every response.
 */
package com.ixdenia;

import com.ixdenia.Common.RestClient;

import app.listeners.AepsDismissCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AepsResponseCallback implements Callback<Object> {

    /**
     * Package-private so ReportDialogListener can reach the activity through this callback.
     */
    final AEPSActivity activity;

    public AepsResponseCallback(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            activity.responseJson = "";
            // If statuscode comes back null, the equals call below throws and the catch handles
            // it.
            activity.responseJson = RestClient.createGson().toJson(response.body());
            String statuscode = DashboardHelper.getJsonString("Action", activity.responseJson);
            activity.responseMessage = DashboardHelper.getJsonString("message", activity.responseJson);

            if (statuscode.equals("1")) {

                // Pref keys differ from JSON keys: next_page becomes nextpagetitle,
                // next_page_color becomes nextpagecolor and next_page_size becomes nextpagesize,
                // while next_page_text keeps its name.
                JsonObjectWrapper ojsponserres = new JsonObjectWrapper(activity.responseJson);
                activity.prefs.putText("nextpagetitle", ojsponserres.getString("next_page"));
                activity.prefs.putText("next_page_text", ojsponserres.getString("next_page_text"));

                activity.prefs.putText("nextpagecolor", ojsponserres.getString("next_page_color"));
                activity.prefs.putText("nextpagesize", ojsponserres.getString("next_page_size"));
                DialogManager.getInstance().showSuccess(activity, activity.responseMessage, "", "Ok", new AepsDismissCallback(activity));
            } else if (statuscode.equals("5")) {
                activity.responseMessage = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showMessage(activity.responseMessage);
            } else if (statuscode.equals("0")) {
                activity.responseMessage = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showMessage(activity.responseMessage);

            } else {
                activity.responseMessage = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showMessage(activity.prefs.getText("userid") + " - Empty Response" + activity.responseMessage);

            }
        } catch (Exception e) {
            // Parse failures are logged and the user is shown an empty-response message.
            e.printStackTrace();
            activity.showMessage(activity.prefs.getText("userid") + " - Empty Response");
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {

        // The warning text comes from the txnmessage pref, not from the throwable.
        DialogManager.getInstance().showWarning(activity, "Oops", activity.prefs.getText("txnmessage"), "ok", "View Report", "", new ReportDialogListener(AepsResponseCallback.this));
        DialogManager.getInstance().dismissInfo();

    }
}
