/*
 * Handles the reply to an action request from LapuSeperateActivity. It closes the info dialog,
 * clears the old message and reply, and reads the Action field. Action 1 shows the server message
 * in a success dialog whose OK reloads the details through SeperateOkCallback. Action 5 restarts
 * the app. Every other value, 0 included, shows the message through showMessageDialog.
 */
package app.dravidex.ui;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.lapu.LapuSeperateActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SeperateActionCallback implements Callback<Object> {
    public final LapuSeperateActivity activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        final LapuSeperateActivity seperateActivity = this.activity;

        try {
            seperateActivity.message = "";
            DialogManager.getInstance().dismissInfo();
            seperateActivity.responseJson = "";
            seperateActivity.responseJson = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", seperateActivity.responseJson);
            if(action.equals("1")) {
                seperateActivity.message = DashboardHelper.getJsonString("message", seperateActivity.responseJson);
                DialogManager.getInstance().showSuccess(seperateActivity, "", seperateActivity.message, "Ok", new SeperateOkCallback(seperateActivity));
            } else if(action.equals("5")) {
                seperateActivity.message = DashboardHelper.getJsonString("message", seperateActivity.responseJson);
                DashboardHelper.resetAndRestartApp(seperateActivity.message);
            } else {
                seperateActivity.message = DashboardHelper.getJsonString("message", seperateActivity.responseJson);
                seperateActivity.showMessageDialog();
            }
        } catch(Exception e){
            // Exceptions while reading the reply are only logged, after the info dialog has
            // already been closed.
            e.printStackTrace();
        }

    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // A network failure only closes the info dialog and shows nothing.
        DialogManager.getInstance().dismissInfo();
    }

    public SeperateActionCallback(LapuSeperateActivity activity) {
        this.activity = activity;
    }

}
