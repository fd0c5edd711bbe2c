/*
 * Handles the reply to a balance request from LapuSeperateActivity. It hides the progress dialog,
 * serialises the response body back to JSON into the activity's responseJson field, and branches
 * on its "Action" value. Action "1" shows a success dialog with the balance, "5" passes the
 * message to the app reset path, and any other value shows the activity's message dialog. Results
 * reach the activity by writing its message and responseJson fields before its dialogs are called.
 */
package app.dravidex.ui;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.lapu.LapuSeperateActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BalanceResponseCallback implements Callback<Object> {

    public final LapuSeperateActivity activity;

    public BalanceResponseCallback(LapuSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        LapuSeperateActivity activity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            // responseJson is cleared first, so if serialisation throws, it stays empty instead of
            // holding an earlier reply.
            activity.responseJson = "";
            activity.responseJson = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", activity.responseJson);
            // Only the exact strings "1" and "5" have their own branches; "0" or any unknown code
            // falls through to the message dialog.
            if (action.equals("1")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                String balance = DashboardHelper.getJsonString("balance", activity.responseJson);
                DialogManager.getInstance().showSuccess(activity, activity.message, "Balance : ₹ " + balance, "ok", new BalanceDialogCallback());
            } else if (action.equals("5")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showMessageDialog();
            }
        } catch (Exception ex) {
            // Any exception is printed and the user is shown an error message.
            ex.printStackTrace();
            activity.message = "Unable to read the balance. Please try again.";
            activity.showMessageDialog();
        }
    }

    /**
     * On a network failure only the progress dialog is dismissed, and no message is shown.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }

}
