/*
 * Dispatches a dashboard server reply by its "Action" code. The body is re-serialized to text and
 * the progress indicator is closed first. The message is then shown through the fragment's alert,
 * oops or error dialog, or handed to resetAndRestartApp. A network failure shows the error dialog
 * with the throwable's text. Exceptions in either path are only logged.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import utils.JsonUtils;

public final class ServiceResponseCallback implements Callback<Object> {
    public final DashboardFragment owner;
    public ServiceResponseCallback(DashboardFragment owner) { this.owner = owner; }
    @Override
    public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
        try {
            owner.responseBodyText = "";
            owner.responseBodyText = RestClient.createGson().toJson(response.body());
            DashboardFragment.dismissProgress(owner);
            // "1" closes pinSheet and shows the message in an alert; "2" shows the alert but
            // leaves pinSheet open; "0" uses the oops dialog; "5" resets and restarts the app; any
            // other code uses the error dialog.
            String mercode = JsonUtils.getJsonString("Action", owner.responseBodyText);
            if (mercode.equals("1")) {
                owner.pinSheet.dismiss();
                // Only this branch reads message from a parsed JsonObjectWrapper; the other
                // branches use JsonUtils.getJsonString.
                JsonObjectWrapper json = new JsonObjectWrapper(owner.responseBodyText);
                owner.dialogMessage =json.getString("message");
                owner.showAlert();
            } else if (mercode.equals("0")) {
                owner.dialogMessage =JsonUtils.getJsonString("message", owner.responseBodyText);
                owner.showOopsDialog();
            } else if (mercode.equals("5")) {
                owner.dialogMessage =JsonUtils.getJsonString("message", owner.responseBodyText);
                JsonUtils.resetAndRestartApp(owner.dialogMessage);
            } else if (mercode.equals("2")) {
                owner.dialogMessage =JsonUtils.getJsonString("message", owner.responseBodyText);
                owner.showAlert();
            } else {
                owner.dialogMessage =JsonUtils.getJsonString("message", owner.responseBodyText);
                owner.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // The throwable's toString text, including its class name, becomes the dialog message.
        owner.dialogMessage = t.toString();
        try {
            DashboardFragment.dismissProgress(owner);
            owner.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
