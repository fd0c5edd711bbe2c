/*
 * Handles a status reply. It closes the loading dialog first, stores the body as JSON text in the
 * activity, and reads "Action" through DashboardHelper. "1" shows the success dialog with the
 * server message and "5" restarts the app with it. Every other value, "0" and "6" included, sets
 * the message and shows the error dialog.
 */
package app.bankdetails.callbacks;

import app.prefs.DashboardHelper;
import app.prefs.LoadingDialog;
import com.ixdenia.Common.RestClient;
import com.ixdenia.wallettobank.BankDetailsActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StatusResponseCallback implements Callback<Object> {

    public final BankDetailsActivity activity;

    public StatusResponseCallback(BankDetailsActivity bankDetailsActivity) {
        this.activity = bankDetailsActivity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            LoadingDialog.getInstance().dismissInfo();
            activity.responseJson = "";
            activity.responseJson = RestClient.createGson().toJson(response.body());
            String statusValue = DashboardHelper.getJsonString("Action", activity.responseJson);

            if (statusValue.equals("1")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showSuccessDialog();
            } else if (statusValue.equals("5")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                if (statusValue.equals("0")) {
                    activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                } else if (statusValue.equals("6")) {
                    activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                } else {
                    activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                }
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A network failure only closes the loading dialog and shows the user no message.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        LoadingDialog.getInstance().dismissInfo();
    }
}
