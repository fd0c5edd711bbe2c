/*
 * Handles the reply to a DTH refresh request. It closes the loading alert, re-enables the proceed
 * button, serializes the body to JSON with Gson and branches on its Action value to show success,
 * hand off an expired session or show the error dialog.
 */
package app.listeners;

import app.util.AlertHelper;
import app.util.JsonUtils;

import com.ixdenia.Common.RestClient;
import com.ixdenia.DthRefreshActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DthRefreshCallback implements Callback<Object> {
    public final DthRefreshActivity activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        AlertHelper.getInstance().dismissInfo();
        // Both fields are cleared first, so if serializing throws, no value from an earlier reply
        // is left behind.
        this.activity.pendingValue = "";
        this.activity.dialogMessage = "";
        this.activity.proceedButton.setEnabled(true);
        this.activity.pendingValue = RestClient.createGson().toJson(response.body());
        String action = JsonUtils.getValue("Action", this.activity.pendingValue);
        this.activity.dialogMessage = JsonUtils.getValue("message", this.activity.pendingValue);
        // Action "1" is success, "5" passes the message to the session-expired handler, and any
        // other value shows the activity's error dialog.
        if (action.equals("1")) {
            this.activity.hideKeyboard();
            AlertHelper.getInstance().showSuccess(this.activity, this.activity.dialogMessage, "", "Ok", new DthRefreshDialogListener(this.activity));
            return;
        }
        if (action.equals("5")) {
            AlertHelper.getInstance().dismissInfo();
            JsonUtils.handleSessionExpired(this.activity.dialogMessage);
            return;
        }
        AlertHelper.getInstance().dismissInfo();
        this.activity.showErrorDialog();
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        this.activity.proceedButton.setEnabled(true);
        AlertHelper.getInstance().dismissInfo();
    }

    public DthRefreshCallback(DthRefreshActivity dthRefreshActivity) {
        this.activity = dthRefreshActivity;
    }
}
