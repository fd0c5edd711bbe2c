package app.listeners;

import com.ixdenia.Common.RestClient;

import app.util.JsonUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to Forget_PIN_OTP from the dashboard's OTP sheet. The progress indicator closes
 * before the Action code is read.
 */
public final class OtpResponseCallback implements Callback<Object> {
    public final DashboardFragment fragment;

    public OtpResponseCallback(DashboardFragment aEPSFragment) {
        this.fragment = aEPSFragment;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        DashboardFragment fragment = this.fragment;
        try {
            fragment.responseBodyText = "";
            fragment.responseBodyText = RestClient.createGson().toJson(response.body());
            DashboardFragment.dismissProgress(fragment);
            String jsonValue = JsonUtils.getJsonValue("Action", fragment.responseBodyText);
            // Action "1" closes the OTP dialog and opens the PIN verification sheet.
            if (jsonValue.equals("1")) {
                fragment.otpSheet.dismiss();
                fragment.showPinVerification(fragment.getActivity());
            } else {
                if (jsonValue.equals("0")) {
                    fragment.dialogMessage = JsonUtils.getJsonValue("message", fragment.responseBodyText);
                } else {
                    // Action "5" shows the restart message and returns without the error dialog. Every
                    // other code shows the server message.
                    if (jsonValue.equals("5")) {
                        fragment.dialogMessage = JsonUtils.getJsonValue("message", fragment.responseBodyText);
                        JsonUtils.showRestartMessage(fragment.dialogMessage);
                        return;
                    }
                    fragment.dialogMessage = JsonUtils.getJsonValue("message", fragment.responseBodyText);
                }
                fragment.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // On failure the shown error is the throwable's toString, which includes the class name.
        String th2 = th.toString();
        DashboardFragment fragment = this.fragment;
        fragment.dialogMessage = th2;
        try {
            DashboardFragment.dismissProgress(fragment);
            fragment.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
