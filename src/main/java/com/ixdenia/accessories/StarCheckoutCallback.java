/*
 * Handles the reply to a checkout request for StarCheckOutActivity. Both the failure and response
 * paths first dismiss the info dialog. A successful call turns the body back into JSON and reads
 * its Action field. The value "1" loads the checkout summary; any other value shows the body's
 * message in the error dialog.
 */
package com.ixdenia.accessories;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StarCheckoutCallback implements Callback<Object> {

    public final StarCheckOutActivity activity;

    public StarCheckoutCallback(StarCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A network failure closes the info dialog and shows the error.
        DialogManager.getInstance().dismissInfo();
        activity.errorMessage = t.getMessage();
        activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // This local variable shadows the field and points to the same activity.
        StarCheckOutActivity activity = this.activity;

        try {
                DialogManager.getInstance().dismissInfo();
                activity.responseText = new String();
                // The parsed body is turned back into a JSON string with Gson so DashboardHelper
                // can read fields from it by name.
                activity.responseText = RestClient.createGson().toJson(response.body());
                // Example: a body with "Action":"1" calls loadCheckoutSummary. "Action":"0" stores
                // the body's "message" and shows the error dialog.
                if (DashboardHelper.getJsonString("Action", activity.responseText).equals("1")) {
                    activity.loadCheckoutSummary();
                } else {
                    activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseText);
                    activity.showErrorDialog();
                }
            } catch (Exception e) {
                // Exceptions are only printed. The info dialog has already been closed, and no
                // error dialog is shown for them.
                e.printStackTrace();
            }

    }
}
