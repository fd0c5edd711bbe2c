package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;

import app.http.ApiCallback;
import app.http.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

/**
 * Handles a MoneytransferActivity response: shows the error, restarts on
 * Action 5, or closes the dialog and shows the success message.
 */
public final class MoneyTransferResponseCallback implements ApiCallback<Object> {
    private final MoneytransferActivity activity;

    public MoneyTransferResponseCallback(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse2<Object> responseBody) {
        try {
            // Closed before the try so it is gone on every path, including a failed conversion.
            DialogManager.getInstance().dismissInfo();
            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().i(responseBody.body);
            activity.actionResult = DashboardHelper.getJsonString("Action", activity.responseBody);

            // "0" shows the error, "5" resets and restarts, and any other value, including unknown
            // ones, counts as success.
            if(activity.actionResult.equals("0")){
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showError();
            }else if(activity.actionResult.equals("5")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper.resetAndRestartApp(activity.statusMessage);
            }else{
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.confirmDialog.dismiss();
                // Input is cleared only on success, so the user can correct it after an error.
                activity.inputText = "";
                // The OK button reloads the data before closing the dialog.
                DialogManager.getInstance().showSuccess(activity, "", activity.message, "ok", () -> {
                    activity.reloadData();
                    DialogManager.getInstance().dismissWarning();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // activity.message is not set here, so showError shows whatever it held before.
        DialogManager.getInstance().dismissInfo();
        activity.showError();
    }
}
