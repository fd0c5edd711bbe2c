/*
 * Handles a transaction history server reply for the Transactionhistory activity and stores the
 * serialized body and its message on the activity. onResponse branches on the "Action" value.
 * Thrown exceptions and onFailure both store the exception's text as the message and show the
 * error dialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Transactionhistory;

import app.prefs.JsonUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransactionHistoryCallback4 implements Callback<Object> {
    public final Transactionhistory activity;

    public TransactionHistoryCallback4(Transactionhistory activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            activity.responseJson = "";
            activity.responseJson = RestClient.createGson().toJson(response.body());
            String action = JsonUtils.getJsonString("Action", activity.responseJson);
            // Loading is dismissed before branching, so every branch starts with the wait dialog
            // gone.
            Transactionhistory.dismissLoading(activity);
            // "1" shows the activity's OTP sheet, "5" resets the app with the message, and "0" or
            // any other value shows the error dialog.
            if (action.equals("1")) {
                activity.message = JsonUtils.getJsonString("message", activity.responseJson);
                activity.showOtpSheet(activity.otpSheet);
            } else if (action.equals("0")) {
                activity.message = JsonUtils.getJsonString("message", activity.responseJson);
                activity.showErrorDialog();
            } else if (action.equals("5")) {
                activity.message = JsonUtils.getJsonString("message", activity.responseJson);
                JsonUtils.resetAndRestartApp(activity.message);
            } else {
                activity.message = JsonUtils.getJsonString("message", activity.responseJson);
                activity.showErrorDialog();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
            activity.message = exc.toString();
            // The recovery steps have their own try, so an exception while showing the error is
            // only printed.
            try {
                Transactionhistory.dismissLoading(activity);
                activity.showErrorDialog();
            } catch (Exception exce) {
                exce.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // On a failed call the throwable's text is stored as the message field before the error
        // dialog is shown.
        activity.message = t.toString();
        try {
            Transactionhistory.dismissLoading(activity);
            activity.showErrorDialog();
        } catch (Exception exce) {
            exce.printStackTrace();
        }
    }
}
