/*
 * Handles a reply on Transactionhistory. Action "1" closes the OTP sheet and reloads transactions,
 * "5" passes the message to resetAndRestartApp, and other codes show the message in the error
 * dialog. Failures and exceptions put their text in message and show the same dialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Transactionhistory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.JsonUtils;

public final class TransactionHistoryCallback3 implements Callback<Object> {
    public final Transactionhistory activity;

    public TransactionHistoryCallback3(Transactionhistory activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        Transactionhistory activity = this.activity;
        try {
            activity.responseJson = "";
            activity.responseJson = RestClient.createGson().toJson(response.body());
            String actionCode = JsonUtils.getJsonString("Action", activity.responseJson);
            // Loading is dismissed before the code is checked, so it closes for every code.
            Transactionhistory.dismissLoading(activity);
            if (actionCode.equals("1")) {
                activity.otpSheet.dismiss();
                activity.loadTransactions();
            } else {
                if (actionCode.equals("0")) {
                    activity.message = JsonUtils.getJsonString("message", activity.responseJson);
                } else {
                    if (actionCode.equals("5")) {
                        activity.message = JsonUtils.getJsonString("message", activity.responseJson);
                        JsonUtils.resetAndRestartApp(activity.message);
                        // return skips the error dialog for code "5".
                        return;
                    }
                    activity.message = JsonUtils.getJsonString("message", activity.responseJson);
                }
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception's text, its class name followed by its message, becomes the dialog
            // message.
            activity.message = e.toString();
            // The nested try keeps a failure in the dismissal or the dialog from escaping the
            // callback.
            try {
                Transactionhistory.dismissLoading(activity);
                activity.showErrorDialog();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // The throwable's text, such as a timeout exception's class name and message, is what the
        // dialog shows.
        String errorMessage = t.toString();
        Transactionhistory activity = this.activity;
        activity.message = errorMessage;
        try {
            Transactionhistory.dismissLoading(activity);
            activity.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
