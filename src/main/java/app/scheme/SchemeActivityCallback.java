/*
 * Handles the reply to a SchemeActivity request that opens the scheme popup on success. The body
 * is serialized back to a JSON string, and its Action field decides the path. "1" parses the data
 * object into a map for showSchemePopup, "5" hands the message to
 * DashboardHelper.resetAndRestartApp, and any other value shows the error dialog. A network
 * failure also ends in the error dialog.
 */
package app.scheme;

import android.util.Log;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.schemes.SchemeActivity;
import json.JsonObjectWrapper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SchemeActivityCallback implements Callback<Object> {
    public final SchemeActivity activity;

    public SchemeActivityCallback(SchemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        SchemeActivity.dismissLoading(this.activity);
        this.activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        SchemeActivity activity = this.activity;
        try {
            SchemeActivity.dismissLoading(activity);
            // message and responseBody are shared activity fields, cleared first so a later branch
            // never sees the previous reply.
            activity.message = "";
            activity.responseBody = "";
            // Gson turns the parsed body back into text so DashboardHelper can read its fields by
            // name.
            activity.responseBody = RestClient.createGson().toJson(response.body());
            activity.status = DashboardHelper.getJsonString("Action", activity.responseBody);
            Log.d("schemeres", activity.responseBody + "");
            if (activity.status.equals("1")) {
                String action = DashboardHelper.getJsonString("Action", activity.responseBody);
                activity.loadingDialog.dismiss();
                if (action.equals("1")) {
                    // The pay_amt value is kept in termsText before the popup opens.
                    activity.termsText = DashboardHelper.getJsonString("pay_amt", activity.responseBody);
                    try {
                        JsonObjectWrapper json = new JsonObjectWrapper(activity.responseBody);
                        JsonObjectWrapper dataJson = DashboardHelper.getJsonObjectByKey("data", activity.responseBody);
                        HashMap<String, Object> dataMap = new HashMap<>();
                        // Each pass parses the whole data object again, so dataMap ends up as that
                        // object in map form.
                        for (int i = 0; i < dataJson.names().length(); ++i) {
                            dataMap = RestClient.createGson().fromJson(dataJson.toString(), new SchemeResponseMapType().getType());
                        }
                        HashMap data = dataMap;
                        activity.showSchemePopup(data, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (activity.status.equals("5")) {
                activity.loadingDialog.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                activity.loadingDialog.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
