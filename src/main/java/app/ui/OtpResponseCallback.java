/*
 * Retrofit callback for PinFragment's OTP request: the body is turned back into JSON text, logged
 * and routed on "Action". Action "1" shows the message, keeps any txnid in sessionPrefs and opens
 * the mobile OTP sheet with an entry field for the emailed OTP. "5" restarts the app with the
 * message, "2" only stores it, and "0" or any other value shows the error dialog. A network
 * failure puts the throwable's text into messageText and shows the error.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpResponseCallback
implements Callback<Object> {
    public final PinFragment host;

    public OtpResponseCallback(final PinFragment host) {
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
            // This path closes loadingDialog directly, while the failure path goes through
            // dismissLoading.
            this.host.loadingDialog.dismiss();
            Log.d("responseverify", "" + this.host.responseText);
            final String jsonString = DashboardHelper.getJsonString("Action", this.host.responseText);
            // Parsed for every reply though only read on action "1"; if parsing throws, the catch
            // only prints the trace and no dialog opens.
            final JsonObjectWrapper wrapper = new JsonObjectWrapper(this.host.responseText);
            if (jsonString.equals("1")) {
                this.host.messageText = wrapper.getString("message");
                this.host.mobileOtpText.setText(this.host.messageText);
                // txnid is optional; when it is absent, any earlier "updatetxnid" value stays
                // stored.
                if (wrapper.has("txnid")) {
                    this.host.sessionPrefs.putText("updatetxnid", wrapper.getString("txnid"));
                }
                this.host.mobileEnterField.setVisibility(View.VISIBLE);
                this.host.mobileEnterField.setHint("Enter OTP Sent to your Email-ID");
                // Returns after opening the sheet, so showError below is skipped.
                this.host.showMobileOtpSheet(this.host.mobileChangeSheet);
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
                // Action "2" returns without any dialog; the message is only kept in messageText.
                return;
            }
            else {
                this.host.messageText = DashboardHelper.getJsonString("message", this.host.responseText);
            }
            // Reached only for action "0" and for values that matched no branch.
            this.host.showError();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
