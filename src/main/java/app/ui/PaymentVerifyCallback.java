/*
 * Retrofit callback for a PinFragment verification request: the body is turned back into JSON with
 * Gson, logged under "responseverify" and routed on "Action". "1" closes the mobile change sheet
 * and shows the message as a success, "5" restarts the app with the message, "2" stores it without
 * a dialog, and "0" or any other value shows the error dialog. A network failure shows the
 * throwable's text through showError.
 */
package app.ui;

import android.util.Log;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentVerifyCallback
implements Callback<Object> {
    public final PinFragment host;

    public PaymentVerifyCallback(final PinFragment host) {
        this.host = host;
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        this.host.messageText = t.toString();
        try {
            PinFragment.dismissLoading(this.host);
            this.host.showError();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        try {
            this.host.responseText = "";
            this.host.responseText = RestClient.createGson().toJson(response.body());
            // Loading closes before parsing, so it is gone even if parsing throws.
            PinFragment.dismissLoading(this.host);
            Log.d("responseverify", "" + this.host.responseText);
            final String jsonString = DashboardHelper.getJsonString("Action", this.host.responseText);
            // Built for every reply though only read on action "1"; invalid JSON throws into the
            // catch, which only prints, so no dialog opens.
            final JsonObjectWrapper wrapper = new JsonObjectWrapper(this.host.responseText);
            if (jsonString.equals("1")) {
                // The sheet is closed before the success message is shown.
                this.host.mobileChangeSheet.dismiss();
                this.host.messageText = wrapper.getString("message");
                this.host.showSuccessMessage();
                return;
            }
            else if (jsonString.equals("0")) {
                this.host.messageText = DashboardHelper.getJsonString("message", this.host.responseText);
            }
            else if (jsonString.equals("5")) {
                this.host.messageText = DashboardHelper.getJsonString("message", this.host.responseText);
                DashboardHelper.resetAndRestartApp(this.host.messageText);
                return;
            }
            else if (jsonString.equals("2")) {
                this.host.messageText = DashboardHelper.getJsonString("message", this.host.responseText);
                // Action "2" returns with no dialog; the message only stays in messageText.
                return;
            }
            else {
                this.host.messageText = DashboardHelper.getJsonString("message", this.host.responseText);
            }
            // Only action "0" and unmatched values reach this line.
            this.host.showError();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
