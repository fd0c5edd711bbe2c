/*
 * Retrofit callback for DetailDialogFragment: the body is turned back into JSON with Gson and its
 * Action read. On "1" it stores the message, closes the OTP sheet, shows the success dialog and
 * then reloads the KYC status; any other action shows the message dialog. A network failure closes
 * the info dialog and shows the message dialog without changing message.
 */
package app.ui;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResendOtpCallback
implements Callback<Object> {
    public final DetailDialogFragment host;

    public ResendOtpCallback(final DetailDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        DialogManager.getInstance().dismissInfo();
        this.host.showMessageDialog();
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.host.response = RestClient.createGson().toJson(response.body());
            // Cleared before routing; the catch only prints, so an exception after this point
            // leaves no dialog open.
            this.host.message = "";
            if (DashboardHelper.getJsonString("Action", this.host.response).equals("1")) {
                // Parsed only to make sure the response is valid JSON
                new JsonObjectWrapper(this.host.response);
                this.host.message = DashboardHelper.getJsonString("message", this.host.response);
                // The sheet closes before the success dialog appears.
                this.host.otpSheet.dismiss();
                this.host.showSuccessDialog();
                // Runs right after the dialog is shown, not when the user closes it.
                this.host.reloadKycStatus();
            }
            else {
                this.host.message = DashboardHelper.getJsonString("message", this.host.response);
                DialogManager.getInstance().dismissInfo();
                this.host.showMessageDialog();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
