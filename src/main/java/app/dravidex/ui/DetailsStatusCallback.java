/*
 * Handles the reply to a status request from DetailsRequestActivity. It closes the info dialog,
 * clears the old message and reply, and branches on the Action field. Action 1 shows the server
 * message in a success dialog whose OK only dismisses it. Action 0 stores the message and reopens
 * the search dialog, and Action 5 restarts the app.
 */
package app.dravidex.ui;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.lapu.DetailsRequestActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DetailsStatusCallback implements Callback<Object> {
    public final DetailsRequestActivity activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        final DetailsRequestActivity detailsActivity = this.activity;

        try {
            detailsActivity.message = "";
            DialogManager.getInstance().dismissInfo();
            detailsActivity.responseJson = "";
            detailsActivity.responseJson = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", detailsActivity.responseJson);
            // Action values other than 1, 0 and 5 fall through with nothing shown.
            if(action.equals("1")) {
                detailsActivity.message = DashboardHelper.getJsonString("message", detailsActivity.responseJson);
                DialogManager.getInstance().showSuccess(detailsActivity, "", detailsActivity.message, "Ok", new DialogOkCallback());
            } else if(action.equals("0")) {
                detailsActivity.message = DashboardHelper.getJsonString("message", detailsActivity.responseJson);
                detailsActivity.showSearchDialog();
            } else if(action.equals("5")) {
                detailsActivity.message = DashboardHelper.getJsonString("message", detailsActivity.responseJson);
                DashboardHelper.resetAndRestartApp(detailsActivity.message);
                return;
            }
        } catch (Exception e) {
            // Any exception while reading the reply is only logged; the info dialog has already
            // been closed.
            e.printStackTrace();
        }

    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // A network failure only closes the info dialog; no message or dialog follows.
        DialogManager.getInstance().dismissInfo();
    }

    public DetailsStatusCallback(DetailsRequestActivity activity) {
        this.activity = activity;
    }

}
