/*
 * Handles the scheme request response for SchemeActivity. The loading indicator closes and the
 * body is turned back into JSON with Gson. Its "Action" value then picks one of three outcomes,
 * each of which first reads the server "message" into the activity.
 */
package app.scheme;

import android.util.Log;

import com.ixdenia.Common.RestClient;
import com.ixdenia.schemes.SchemeActivity;

import app.prefs.DashboardHelper;

public final class SchemeActivityResponseCallback implements retrofit2.Callback<Object> {
    public final SchemeActivity activity;

    public SchemeActivityResponseCallback(SchemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        SchemeActivity activity = this.activity;
        try {
            SchemeActivity.dismissLoading(activity);
            // Cleared before parsing, so a message or body from an earlier response does not
            // linger if this one fails.
            activity.message = "";
            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body());
            activity.status = DashboardHelper.getJsonString("Action", activity.responseBody);
            Log.d("schemeres", "" + activity.responseBody);

            // "1" closes the OTP sheet and shows the retry dialog. "5" resets and restarts the app
            // with the message. Any other value shows the error dialog.
            if (activity.status.equals("1")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                String status = DashboardHelper.getJsonString("Action", activity.responseBody);
                SchemeActivity.dismissLoading(activity);
                activity.otpSheet.dismiss();
                activity.showRetryDialog();
            } else if (activity.status.equals("5")) {
                SchemeActivity.dismissLoading(activity);
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper helper = activity.helper;
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                SchemeActivity.dismissLoading(activity);
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        SchemeActivity activity = this.activity;
        SchemeActivity.dismissLoading(activity);
        activity.showErrorDialog();
    }
}
