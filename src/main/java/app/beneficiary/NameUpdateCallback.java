/*
 * Handles the reply to the remitter name update, using the fragment's shared loader, labelText and
 * errorMessage. The body is turned back into a JSON string, and its Action and message fields pick
 * the next screen. Network failure resets the page controller and shows the error dialog.
 */
package app.beneficiary;

import android.util.Log;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NameUpdateCallback implements Callback<Object> {
    public final RemitFragment p;

    public NameUpdateCallback(RemitFragment p) {
        this.p = p;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Clearing first means that if toJson throws, responseBody is left as "" and the catch
            // shows the error dialog.
            p.responseBody = "";
            p.responseBody = RestClient.createGson().toJson(response.body());
            Log.d("delbene", "" + p.responseBody);
            p.loader.hide();

            // For example, Action "1" with otp_status "1" switches to the first OTP sheet with
            // otpValue set. Action "1" with any other status only shows the message. Action "5"
            // resets and restarts the app with the message, and anything else shows the error
            // dialog.
            String action = DashboardHelper.getJsonValue("Action", p.responseBody);
            p.errorMessage = DashboardHelper.getJsonValue("message", p.responseBody);
            p.labelText.setText(p.errorMessage);
            if (action.equals("1")) {
                String otpStatus = DashboardHelper.getJsonValue("otp_status", p.responseBody);
                if (otpStatus.equals("1")) {
                    p.loader.hide();
                    p.otpValue="updateremmiter";
                    p.bottomSheetDialogAlt.dismiss();
                    p.showOtpSheetOne(p.bottomSheetDialog);
                }
            } else if (action.equals("5")) {
                p.errorMessage = DashboardHelper.getJsonValue("message", p.responseBody);
                p.loader.hide();
                DashboardHelper.resetAndRestartApp(p.errorMessage);
            } else {

                p.errorMessage = DashboardHelper.getJsonValue("message", p.responseBody);
                p.loader.hide();
                p.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            p.loader.hide();
            p.showErrorDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        RemitFragment.resetPageController(p);
        p.showErrorDialog();
    }
}
