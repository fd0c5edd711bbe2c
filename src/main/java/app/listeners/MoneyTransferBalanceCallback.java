/*
 * Retrofit callback for a MoneytransferActivity request whose reply holds an Action code, a
 * message and, on success, a new balance. onResponse re-serializes the body, re-enables the submit
 * button and branches. Action 0 shows the error. Action 1 closes the transfer dialog, saves and
 * redraws the balance, refreshes the screen, closes any popup and shows a success dialog whose OK
 * is handled by OkDialogCallback. Failures re-enable the button and show the error.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles a MoneytransferActivity response that returns the new balance:
 * stores and shows the balance, then shows the returned message.
 */
public final class MoneyTransferBalanceCallback implements Callback<Object> {
    private final MoneytransferActivity activity;

    public MoneyTransferBalanceCallback(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // The progress dialog is closed first so it is gone for every Action, including codes
            // no branch matches.
            MoneytransferActivity.dismissProgress(activity);
            activity.message = "";
            activity.responseBody = RestClient.createGson().toJson(response.body());
            activity.actionStatus = DashboardHelper.getJsonString("Action", activity.responseBody);
            // The button is re-enabled before branching so the user can resubmit after any reply.
            activity.submitButton.setEnabled(true);
            if(activity.actionStatus.equals("0")){
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showError();

            }else if(activity.actionStatus.equals("1")) {
                activity.transferDialog.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                // The balance is saved to prefs first and then read back through PrefsStore, so
                // the label shows the stored value.
                activity.prefs.putText("balance", DashboardHelper.getJsonString("balance", activity.responseBody));
                try {
                    activity.balanceBuilder = new StringBuilder();
                    // Rupee sign
                    activity.balanceBuilder.append((char) 8377);
                    activity.balanceBuilder.append(PrefsStore.getText("balance"));
                    activity.balanceText.setText(activity.balanceBuilder);
                }catch (Exception e){e.printStackTrace();}
                activity.refreshData();
                if (activity.popupWindow != null){
                    if (activity.popupWindow.isShowing())
                        activity.popupWindow.dismiss();
                }
                DialogManager.getInstance().showSuccess(activity, "", activity.message, "ok", new OkDialogCallback());
            }
            // loadingDialog is closed for every parsed reply, in addition to the progress dialog
            // above.
            if(activity.loadingDialog != null){
                activity.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        activity.submitButton.setEnabled(true);
        MoneytransferActivity.dismissProgress(activity);
        activity.showError();
    }
}
