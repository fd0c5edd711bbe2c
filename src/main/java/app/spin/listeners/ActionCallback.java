/*
 * Handles the Retrofit reply to an action request made from the spin report screen. It hides the
 * progress dialog, turns the body back into a JSON string with Gson and stores it on the activity.
 * It then branches on the "Action" field: "0" shows the server message as an error, "5" resets and
 * restarts the app with that message, and "1" shows the message in a success dialog whose listener
 * refreshes the report.
 */
package app.spin.listeners;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.spin.SpinReportActivity;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActionCallback implements Callback<Object> {
    public final SpinReportActivity activity;
    public ActionCallback(SpinReportActivity activity) { this.activity = activity; }

    @Override public void onResponse(Call<Object> call, Response<Object> response) {
        SpinReportActivity a = activity;
        SpinReportActivity.hideProgressDialog(a);
        // The raw string is kept on the activity because the message lookups below parse it again
        // by key.
        a.responseJson = RestClient.createGson().toJson(response.body());

        try {
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(a.responseJson);
            // A reply without "Action", or with a value other than "0", "5" or "1", leaves the
            // screen as it is once the progress dialog has closed.
            if (jsonObject.has("Action")) {
                if (jsonObject.getString("Action").equals("0")) {
                    a.errorMessage = DashboardHelper.getJsonString("message", a.responseJson);
                    a.showError();
                } else if (jsonObject.getString("Action").equals("5")) {
                    a.errorMessage = DashboardHelper.getJsonString("message", a.responseJson);
                    // The helper is built with the activity just before the static restart call,
                    // and the instance is not kept.
                    new DashboardHelper(a);

                    DashboardHelper.resetAndRestartApp(a.errorMessage);
                } else if (jsonObject.getString("Action").equals("1")) {
                    a.errorMessage = DashboardHelper.getJsonString("message", a.responseJson);
                    DialogManager.getInstance().showSuccess(a, a.errorMessage, "", "Ok", new SpinReportRefreshListener(a));
                }
            }
        } catch (Exception e) { e.printStackTrace(); a.showError(); }
    }

    /**
     * A network or conversion failure closes the progress dialog and shows the activity's generic
     * error.
     */
    @Override public void onFailure(Call<Object> call, Throwable t) {
        SpinReportActivity.hideProgressDialog(activity);
        activity.showError();
    }
}
