/*
 * Handles a server reply by closing progress and storing the reply JSON and its "message" on the
 * activity, then branches on "Action". Code "5" passes the message to resetAndRestartApp. Any code
 * other than "1" or "5" shows the error dialog, and code "1" shows no dialog. A transport failure
 * closes progress and shows the error dialog.
 */
package talsalor.callbacks;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.talsalor.TalsaLorActivity;
import json.JsonObjectWrapper;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ParseResponseCallback implements Callback<Object> {
    public final TalsaLorActivity activity;

    public ParseResponseCallback(TalsaLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        TalsaLorActivity.dismissProgress(this.activity);
        this.activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // Progress closes first, so it goes away whichever branch follows.
        TalsaLorActivity.dismissProgress(this.activity);
        this.activity.responseJson = "";
        this.activity.responseMessage = "";
        // The parsed body is turned back into JSON text so the string helpers can read keys from
        // it.
        this.activity.responseJson = RestClient.createGson().toJson(response.body());
        String responseCode = DashboardHelper.getJsonString("Action", this.activity.responseJson);
        this.activity.responseMessage = DashboardHelper.getJsonString("message", this.activity.responseJson);
        if (responseCode.equals("1")) {
            try {
                JsonObjectWrapper jObj = new JsonObjectWrapper(this.activity.responseJson);
            } catch (JSONException e) {
                // A parse error is only logged, and the user sees no dialog.
                e.printStackTrace();
            }
        } else if (responseCode.equals("5")) {
            this.activity.responseMessage = DashboardHelper.getJsonString("message", this.activity.responseJson);
            TalsaLorActivity.dismissProgress(this.activity);
            DashboardHelper.resetAndRestartApp(this.activity.responseMessage);
        } else {
            this.activity.responseMessage = DashboardHelper.getJsonString("message", this.activity.responseJson);
            TalsaLorActivity.dismissProgress(this.activity);
            this.activity.showErrorDialog();
        }

    }
}
