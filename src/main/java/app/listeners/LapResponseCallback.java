/*
 * Handles the response of a LapActivity request. The info alert is dismissed, the body is
 * re-serialized to JSON text, and its "Action" value chooses the result. "1" reloads the lap
 * details and shows the message in a success alert whose button clears the warning through
 * ProgressDismissListener. "5" passes the message to resetAndRestartApp, and any other value shows
 * it in the activity's message dialog.
 */
package app.listeners;

import app.utils.AlertHelper;
import app.utils.JsonUtils;
import com.ixdenia.Common.RestClient;
import com.ixdenia.LapActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LapResponseCallback implements Callback<Object> {
    public final LapActivity activity;

    public LapResponseCallback(LapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        LapActivity activity = this.activity;
        try {
            AlertHelper.getInstance().dismissInfo();
            // The body is cleared first, so a failure in toJson leaves it empty rather than
            // holding the previous response.
            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body());
            String action = JsonUtils.getJsonString("Action", activity.responseBody);
            if (action.equals("1")) {
                activity.loadLapDetails();
                activity.errorMessage = JsonUtils.getJsonString("message", activity.responseBody);
                AlertHelper.getInstance().showSuccess(activity, "",
                        activity.errorMessage, "ok", new ProgressDismissListener());
            } else if (action.equals("5")) {
                activity.errorMessage = JsonUtils.getJsonString("message", activity.responseBody);
                JsonUtils.resetAndRestartApp(activity.errorMessage);
            } else {
                activity.errorMessage = JsonUtils.getJsonString("message", activity.responseBody);
                activity.showMessageDialog();
            }
        } catch (Exception e) {
            // Any exception while handling falls back to a fixed message in the same dialog.
            e.printStackTrace();
            activity.errorMessage = "Unable to process the response.";
            activity.showMessageDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A network failure only dismisses the info alert, and no message is shown.
        AlertHelper.getInstance().dismissInfo();
    }
}
