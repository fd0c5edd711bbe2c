package app.listeners;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to Forget_PIN_OTP (OTP plus the new PIN) from the dashboard's OTP sheet. Action "1" closes
 * the sheet and shows the server message, "5" resets and restarts the app, anything else shows the
 * message in the Oops dialog and keeps the sheet open.
 */
public final class ForgetPinOtpCallback implements Callback<Object> {
    public final DashboardFragment fragment;

    public ForgetPinOtpCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            fragment.responseBodyText = RestClient.createGson().toJson(response.body());
            DashboardFragment.dismissProgress(fragment);
            String action = DashboardHelper.getJsonString("Action", fragment.responseBodyText);
            fragment.dialogMessage = DashboardHelper.getJsonString("message", fragment.responseBodyText);
            if (action.equals("1")) {
                fragment.otpSheet.dismiss();
                fragment.showAlert();
            } else if (action.equals("5")) {
                DashboardHelper.resetAndRestartApp(fragment.dialogMessage);
            } else {
                fragment.showOopsDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        fragment.dialogMessage = t.toString();
        try {
            DashboardFragment.dismissProgress(fragment);
            fragment.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
