/*
 * Handles replies such as the one to FingerprintAuthCallback's settings request. The body is
 * turned back into JSON, the loader is dismissed, and 'Action' decides the outcome. Action '1'
 * shows success, saves the returned pin_status and fetches the profile again, '5' restarts the app
 * with the message, and every other value shows the message as an error.
 */
package app.ui;

import android.util.Log;

import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Handles the server response and shows an error unless the action succeeded. */
public final class OtpVerifyCallback implements Callback<Object> {

    public final PinFragment fragment;

    public OtpVerifyCallback(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // responseText is cleared first, so if serialization throws it holds an empty string
            // rather than an earlier reply.
            fragment.responseText = "";
            fragment.responseText = RestClient.createGson().toJson(response.body());
            PinFragment.dismissLoading(fragment);
            Log.d("otpverfirr", "" + fragment.responseText);
            String action = DashboardHelper.getJsonString("Action", fragment.responseText);
            // For example, the body {"Action":"1","message":"Done","pin_status":"1"} shows 'Done'
            // and stores '1' under pin_status.
            if (action.equals("1")) {
                JsonObjectWrapper wrapper = new JsonObjectWrapper(fragment.responseText);
                fragment.messageText = wrapper.getString("message");
                fragment.showSuccessMessage();
                fragment.sessionPrefs.putText("pin_status", wrapper.getString("pin_status"));
                fragment.fetchProfile();
                return;
            }
            if (action.equals("0")) {
                fragment.messageText = DashboardHelper.getJsonString("message", fragment.responseText);
            } else if (action.equals("5")) {
                fragment.messageText = DashboardHelper.getJsonString("message", fragment.responseText);
                DashboardHelper.resetAndRestartApp(fragment.messageText);
                return;
            } else if (action.equals("2")) {
                fragment.messageText = DashboardHelper.getJsonString("message", fragment.responseText);
            } else {
                fragment.messageText = DashboardHelper.getJsonString("message", fragment.responseText);
            }
            fragment.showError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // The message is set before the try, so it is in place even if dismissing the loader
        // throws.
        fragment.messageText = t.toString();
        try {
            PinFragment.dismissLoading(fragment);
            fragment.showError();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
