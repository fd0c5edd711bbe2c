/*
 * Handles the reply to a BankAccountAdapter request. It dismisses the wait dialog and the
 * adapter's shared popup, stores the reply as JSON in the adapter, and acts on its "Action" value.
 * "1" shows the success dialog, "5" resets and restarts the app with the message, and "6" only
 * keeps the message. "0" or any other value shows the pending dialog.
 */
package app.ui3;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseCallback implements Callback<Object> {
    public final BankAccountAdapter owner;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        BankAccountAdapter owner = this.owner;

        try {
            DialogManager.getInstance().dismissInfo();

            // Cleared first, so a failure before the new body is stored leaves an empty body
            // rather than the previous reply.
            owner.responseBody = "";

            BankAccountAdapter.sharedPopup.dismiss();

            Object body = response.body();
            String jsonString = RestClient.createGson().toJson(body);
            owner.responseBody = jsonString;

            // If getJsonString returns null, equals throws and the catch below logs it, so no
            // dialog shows.
            String action = DashboardHelper.getJsonString("Action", jsonString);

            if (action.equals("1")) {
                owner.message = DashboardHelper.getJsonString("message", owner.responseBody);
                owner.showSuccessDialog();

            } else if (action.equals("5")) {
                owner.message = DashboardHelper.getJsonString("message", owner.responseBody);
                DashboardHelper.resetAndRestartApp(owner.message);

            } else if (action.equals("0")) {
                owner.message = DashboardHelper.getJsonString("message", owner.responseBody);
                owner.showPendingDialog();

            } else if (action.equals("6")) {
                // Status 6 only stores the message; no dialog is shown
                owner.message = DashboardHelper.getJsonString("message", owner.responseBody);

            } else {
                owner.message = DashboardHelper.getJsonString("message", owner.responseBody);
                owner.showPendingDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // On a failed call only the wait dialog closes; the popup and the stored reply are left as
        // they are.
        DialogManager.getInstance().dismissInfo();

    }

    public ResponseCallback(BankAccountAdapter owner) {
        this.owner = owner;
    }
}
