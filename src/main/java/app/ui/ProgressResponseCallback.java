/*
 * Retrofit callback for a request made from PinFragment. A failure stores the throwable's text as
 * the message, hides loading and shows the error. A reply is re-serialised to JSON and dispatched
 * on Action. "1" closes the mobile-change sheet and shows success, "5" restarts through
 * resetAndRestartApp, and "2" only stores the message. "0" and every other code show the error.
 */
package app.ui;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProgressResponseCallback implements Callback<Object> {
    public final PinFragment owner;

    public ProgressResponseCallback(PinFragment pinFragment) {
        this.owner = pinFragment;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        PinFragment pinFragment = this.owner;
        // Set before the try, so the message is kept even if dismissing the loading indicator
        // throws.
        pinFragment.messageText = th.toString();
        try {
            PinFragment.dismissLoading(pinFragment);
            pinFragment.showError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        PinFragment pinFragment = this.owner;
        try {
            pinFragment.responseText = "";
            pinFragment.responseText = RestClient.createGson().toJson(response.body());
            // Loading is hidden before the Action is read, so a reply that fails to parse still
            // clears it before reaching the catch.
            PinFragment.dismissLoading(pinFragment);
            String action = DashboardHelper.getJsonString("Action", pinFragment.responseText);
            JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(pinFragment.responseText);
            if (action.equals("1")) {
                // The message is stored before the sheet closes and the success message is shown.
                pinFragment.messageText = jsonObjectWrapper.getString("message");
                pinFragment.mobileChangeSheet.dismiss();
                pinFragment.showSuccessMessage();
            } else if (action.equals("0")) {
                pinFragment.messageText = DashboardHelper.getJsonString("message", pinFragment.responseText);
                pinFragment.showError();
            } else if (action.equals("5")) {
                pinFragment.messageText = DashboardHelper.getJsonString("message", pinFragment.responseText);
                DashboardHelper.resetAndRestartApp(pinFragment.messageText);
            } else if (action.equals("2")) {
                pinFragment.messageText = DashboardHelper.getJsonString("message", pinFragment.responseText);
            } else {
                pinFragment.messageText = DashboardHelper.getJsonString("message", pinFragment.responseText);
                pinFragment.showError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
