/*
 * Handles the reply to a PIN change request. The body is turned back into JSON, the loading
 * indicator is closed, and the "Action" value decides the outcome. Each branch copies the reply's
 * "message" into host.messageText first.
 */
package app.ui;

import android.util.Log;

import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PinChangeResponseCallback implements Callback<Object> {
    public final PinFragment host;

    public PinChangeResponseCallback(PinFragment securitySettingsFragment) {
        this.host = securitySettingsFragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            host.responseText = "";
            host.responseText = RestClient.getGson().toJson(response.body());
            PinFragment.dismissLoading(host);
            Log.d("otpverfirr", host.responseText + "");
            String jsonString = DashboardHelper.getJsonString("Action", host.responseText);
            // "1" shows the success message and ends here.
            if (jsonString.equals("1")) {
                host.messageText = DashboardHelper.getJsonString("message", host.responseText);
                host.showSuccessMessage();
                return;
            }
            if (jsonString.equals("0")) {
                host.messageText = DashboardHelper.getJsonString("message", host.responseText);
            } else if (jsonString.equals("5")) {
                host.messageText = DashboardHelper.getJsonString("message", host.responseText);
                DashboardHelper.resetAndRestartApp(host.messageText);
                return;
            } else if (jsonString.equals("2")) {
                host.messageText = DashboardHelper.getJsonString("message", host.responseText);
                return;
            } else {
                host.messageText = DashboardHelper.getJsonString("message", host.responseText);
            }
            host.showError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable th) {
        // The throwable's text becomes the message shown by showError.
        host.messageText = th.toString();
        try {
            PinFragment.dismissLoading(host);
            host.showError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
