package app.listeners;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.PinProcessActivity;

import androidx.core.view.DialogDismissListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the Change_PIN reply for PinProcessActivity by its "Action" value: "1" shows the
 * server message as a success dialog, "5" restarts the app, "2" only keeps the message, and "0"
 * or any other value shows it as an error.
 */
public final class PinChangeResponseCallback2 implements Callback<Object> {

    public final PinProcessActivity activity;

    public PinChangeResponseCallback2(PinProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            activity.response = "";
            activity.response = RestClient.createGson().toJson(response.body());
            activity.progressDialog.dismiss();
            String action = DashboardHelper.getJsonString("Action", activity.response);
            activity.message = DashboardHelper.getJsonString("message", activity.response);
            if (action.equals("1")) {
                // The old-PIN sheet closes before the success dialog shows.
                if (activity.bottomSheet != null) {
                    activity.bottomSheet.dismiss();
                }
                DialogManager.getInstance().showSuccess(activity, "", activity.message, "Ok", new DialogDismissListener());
            } else if (action.equals("5")) {
                DashboardHelper.resetAndRestartApp(activity.message);
            } else if (!action.equals("2")) {
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // The throwable's text becomes the message the error dialog shows.
        activity.message = t.toString();
        try {
            PinProcessActivity.dismissProgress(activity);
            activity.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
