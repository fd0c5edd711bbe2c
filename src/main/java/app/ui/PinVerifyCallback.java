/*
 * Retrofit callback for PinFragment's PIN verification. The body is turned back into JSON with
 * Gson, logged and routed on "Action": "5" restarts the app with the message, "2" only stores it,
 * and "0" or any other value shows the error dialog. Unlike the other PinFragment callbacks here,
 * an exception in onResponse is handed to onFailure, so loading is dismissed and the exception
 * text appears through showError.
 */
package app.ui;

import android.util.Log;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PinVerifyCallback
implements Callback<Object> {
    public final PinFragment host;

    public PinVerifyCallback(PinFragment pinFragment) {
        this.host = pinFragment;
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
            // Loading closes before parsing, so the later onFailure call dismisses it a second
            // time.
            PinFragment.dismissLoading(this.host);
            Log.d("responseverify", "" + this.host.responseText);
            final String jsonString = DashboardHelper.getJsonString("Action", this.host.responseText);
            final JsonObjectWrapper wrapper = new JsonObjectWrapper(this.host.responseText);
            // On success the sheet closes and the new pin_status is stored. Then the message is shown
            // as a success before fetchProfile.
            if (jsonString.equals("1")) {
                this.host.messageText = wrapper.getString("message");
                this.host.pinSheet.dismiss();
                // If reading pin_status throws, the sheet has already closed and the catch routes
                // the error to onFailure.
                this.host.sessionPrefs.putText("pin_status", wrapper.getString("pin_status"));
                this.host.showSuccessMessage();
                this.host.fetchProfile();
                return;
            }
            if (jsonString.equals("0")) {
                this.host.messageText = DashboardHelper.getJsonString("message", this.host.responseText);
            }
            else if (jsonString.equals("5")) {
                this.host.messageText = DashboardHelper.getJsonString("message", this.host.responseText);
                DashboardHelper.resetAndRestartApp(this.host.messageText);
                return;
            }
            else if (jsonString.equals("2")) {
                this.host.messageText = DashboardHelper.getJsonString("message", this.host.responseText);
                // Action "2" returns without a dialog, leaving the message only in messageText.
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
            // messageText becomes the exception text; an exception thrown inside onFailure's own
            // try is caught there.
            this.onFailure(call, ex);
        }
    }
}
