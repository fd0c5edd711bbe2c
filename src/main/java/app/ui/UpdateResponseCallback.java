/*
 * Handles the reply to a personal-settings update. The loading dialog is closed, and the "Action"
 * value in the JSON-serialised body decides the outcome.
 */
package app.ui;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateResponseCallback implements Callback<Object> {
    public final PersonalSettingsFragment host;

    public UpdateResponseCallback(PersonalSettingsFragment personalSettingsFragment) {
        this.host = personalSettingsFragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        this.host.loadingDialog.dismiss();
        this.host.statusMessage = RestClient.getGson().toJson(response.body());
        this.host.connectivityMessage = "";
        String jsonString = DashboardHelper.getJsonString("Action", this.host.statusMessage);
        // "1" shows a success dialog whose "Ok" runs ProfileLoadListener. "5" resets and restarts
        // the app with the message. Any other value shows the connectivity error.
        if (jsonString.equals("1")) {
            this.host.connectivityMessage = DashboardHelper.getJsonString("message", this.host.statusMessage);
            DialogManager.getInstance().showSuccess(this.host.getContext(), this.host.connectivityMessage, "", "Ok", new ProfileLoadListener(this.host));
            return;
        }
        if (jsonString.equals("5")) {
            this.host.connectivityMessage = DashboardHelper.getJsonString("message", this.host.statusMessage);
            DashboardHelper.resetAndRestartApp(this.host.connectivityMessage);
        } else {
            this.host.connectivityMessage = DashboardHelper.getJsonString("message", this.host.statusMessage);
            this.host.loadingDialog.dismiss();
            this.host.showConnectivityError();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable th) {
        // On failure the throwable is not used; the dialog is closed and the connectivity error is
        // shown.
        this.host.loadingDialog.dismiss();
        this.host.showConnectivityError();
    }
}
