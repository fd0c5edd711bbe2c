/*
 * Handles the sign-up reply for SignUpfragment. The body is turned back into JSON, the progress
 * dialog is closed, and 'Action' decides the outcome. Action '1' saves the message and txnid and
 * opens the OTP sheet, '5' restarts the app with the message, and any other value shows the
 * message in an error dialog. Network failures show the throwable's text the same way.
 */
package app.ui;

import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.SignUpfragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignUpCallback implements Callback<Object> {

    public final SignUpfragment fragment;

    public SignUpCallback(SignUpfragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            fragment.responseBody = "";
            fragment.responseBody = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", fragment.responseBody);
            fragment.progressDialog.dismiss();
            if (action.equals("1")) {
                fragment.message = DashboardHelper.getJsonString("message", fragment.responseBody);
                // transactionId is kept on the fragment for the OTP sheet opened just below.
                fragment.transactionId = DashboardHelper.getJsonString("txnid", fragment.responseBody);
                fragment.showOtpSheet(fragment.otpDialog);
                return;
            } else if (action.equals("0")) {
                fragment.message = DashboardHelper.getJsonString("message", fragment.responseBody);
            } else if (action.equals("5")) {
                fragment.message = DashboardHelper.getJsonString("message", fragment.responseBody);
                DashboardHelper.resetAndRestartApp(fragment.message);
                return;
            } else {
                fragment.message = DashboardHelper.getJsonString("message", fragment.responseBody);
            }
            fragment.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // The message is set before the try, so it is stored even if closing the progress dialog
        // throws.
        fragment.message = t.toString();
        try {
            SignUpfragment.dismissProgress(fragment);
            fragment.showErrorDialog();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
