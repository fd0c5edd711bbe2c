/*
 * Handles the reply to a request made from PinFragment. The body is turned back into JSON text in
 * responseText, the loading indicator is dismissed first, and the Action and message fields decide
 * how the text in messageText is shown. Exceptions in either callback are caught and printed, so a
 * failing display step does not escape the Retrofit callback.
 */
package app.ui;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parses the action result: on "1" dismisses the sheet and shows the success message;
 * on "5" triggers the app reset; otherwise shows the error.
 */
public final class ActionResponseCallback implements Callback<Object> {

    public final PinFragment host;

    public ActionResponseCallback(PinFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            host.responseText = "";
            host.responseText = RestClient.createGson().toJson(response.body());
            // The loading indicator is dismissed before branching, so it closes for every action,
            // including "5", which restarts the app.
            PinFragment.dismissLoading(host);
            final String action = DashboardHelper.getJsonString("Action", host.responseText);
            if (action.equals("1")) {
                host.pinOtpSheet.dismiss();
                host.messageText = DashboardHelper.getJsonString("message", host.responseText);
                host.showSuccessMessage();
            } else if (action.equals("0")) {
                host.messageText = DashboardHelper.getJsonString("message", host.responseText);
                host.showError();
            } else if (action.equals("5")) {
                host.messageText = DashboardHelper.getJsonString("message", host.responseText);
                DashboardHelper.resetAndRestartApp(host.messageText);
            } else {
                host.messageText = DashboardHelper.getJsonString("message", host.responseText);
                host.showError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // The full Throwable text, including its class name, becomes the message; it is set
        // outside the try, so it stays even if a later step throws.
        String binding = t.toString();
        host.messageText = binding;
        try {
            PinFragment.dismissLoading(host);
            host.showError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
