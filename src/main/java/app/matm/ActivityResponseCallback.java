/*
 * Handles the server reply for a MatmActivity request. It stores the body as JSON text on the
 * activity, reads its "Action" field, and launches the payment flow when that field is "1". Any
 * other code stores a message and shows the activity's error dialog. Network failures and
 * exceptions thrown while handling the reply also end in the error dialog.
 */
package app.matm;

import android.util.Log;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.matm.MatmActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActivityResponseCallback implements Callback<Object> {
    public final MatmActivity activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        MatmActivity activity = this.activity;

        try {
            // Reset first, so if serialising the body throws, responseBody is left empty rather
            // than holding the previous reply.
            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body());
            DialogManager.getInstance().dismissInfo();
            activity.actionCode = DashboardHelper.getJsonString("Action", activity.responseBody);
            new json.JsonObjectWrapper(activity.responseBody);
            if (activity.actionCode.equals("1")) {
                activity.launchCredoPayment();
            } else {
                // Codes "5" and "0" read the lowercase "message" key; every other code except "1"
                // reads the capitalised "Message" key.
                if (activity.actionCode.equals("5")) {
                    activity.responseMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                } else if (activity.actionCode.equals("0")) {
                    activity.responseMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                } else {
                    activity.responseMessage = DashboardHelper.getJsonString("Message", activity.responseBody);
                }

                activity.showErrorDialog();
            }

            // Logged only after the branch, so nothing is logged when an earlier step throws.
            Log.d("respinse", activity.responseBody + "");
        } catch (Exception e) {
            // Any exception from parsing or the branches above also ends in the error dialog, with
            // whatever responseMessage was last set.
            e.printStackTrace();
            DialogManager.getInstance().dismissInfo();
            activity.showErrorDialog();
        }

    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        this.activity.showErrorDialog();
    }

    public ActivityResponseCallback(MatmActivity activity) {
        this.activity = activity;
    }
}
