/*
 * Handles the reply to a money-transfer status request, where the Action field picks the outcome.
 * 0 shows the server message, 5 passes it to resetAndRestartApp, and any other value closes the
 * status dialog and refreshes the screen. On failure it hides loading and shows the message dialog
 * with the current message.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;

import app.prefs.DashboardHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MoneytransferStatusCallback implements Callback<Object> {
    public final MoneytransferActivity activity;

    public MoneytransferStatusCallback(MoneytransferActivity moneytransferActivity) {
        this.activity = moneytransferActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<Object> call, Throwable th) {
        MoneytransferActivity.hideLoading(this.activity);
        this.activity.showMessageDialog();
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<Object> call, Response<Object> response) {
        MoneytransferActivity moneytransferActivity = this.activity;
        try {
            MoneytransferActivity.hideLoading(moneytransferActivity);
            moneytransferActivity.message = "";
            moneytransferActivity.responseJson = RestClient.getInstance().toJson(response.body());
            moneytransferActivity.statusAction = DashboardHelper.getJsonString("Action", moneytransferActivity.responseJson);
            if (moneytransferActivity.statusAction.equals("0")) {
                moneytransferActivity.message = DashboardHelper.getJsonString("message", moneytransferActivity.responseJson);
                moneytransferActivity.showMessageDialog();
            } else if (moneytransferActivity.statusAction.equals("5")) {
                moneytransferActivity.message = DashboardHelper.getJsonString("message", moneytransferActivity.responseJson);
                DashboardHelper.resetAndRestartApp(moneytransferActivity.message);
            } else {
                moneytransferActivity.message = DashboardHelper.getJsonString("message", moneytransferActivity.responseJson);
                MoneytransferActivity.hideLoading(moneytransferActivity);
                // statusDialog is dismissed without a null check. If it was never created, the
                // exception goes to the catch and refreshScreen is skipped.
                moneytransferActivity.statusDialog.dismiss();
                moneytransferActivity.refreshScreen();
            }
            // hideLoading runs again after every branch. An exception in a branch skips it but is
            // caught, so nothing is rethrown.
            MoneytransferActivity.hideLoading(moneytransferActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
