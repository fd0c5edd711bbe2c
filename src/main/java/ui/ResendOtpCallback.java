package ui;

import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.SignUpfragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the sign-up OTP resend. Action "1" restarts the OTP sheet's countdown with the server
 * message, "5" restarts the app, any other value shows the message.
 */
public final class ResendOtpCallback implements Callback<Object> {

    public final SignUpfragment fragment;

    public ResendOtpCallback(SignUpfragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            fragment.responseBody = RestClient.createGson().toJson(response.body());
            SignUpfragment.dismissProgress(fragment);
            String action = DashboardHelper.getJsonString("Action", fragment.responseBody);
            fragment.message = DashboardHelper.getJsonString("message", fragment.responseBody);
            if (action.equals("1")) {
                fragment.showOtpSheet(fragment.otpDialog);
            } else if (action.equals("5")) {
                DashboardHelper.resetAndRestartApp(fragment.message);
            } else {
                fragment.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        fragment.message = t.toString();
        try {
            SignUpfragment.dismissProgress(fragment);
            fragment.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
