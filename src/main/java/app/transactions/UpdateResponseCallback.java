/*
 * Handles the reply to a PersonalFragment request that uses an OTP sheet. It reserialises the
 * body, reads Action and message into the host's responseBody and errorText, and branches on the
 * Action code. Action 1 shows a success dialog, 5 restarts the app, 0 shows the message, and any
 * other code is reported as an OTP error.
 */
package app.transactions;

import android.util.Log;

import app.transactions.json.Transaction;
import app.prefs.DialogManager;
import app.transactions.prefs.JsonUtils;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateResponseCallback implements Callback<Object> {
    public final PersonalFragment host;

    public UpdateResponseCallback(PersonalFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<Object> responseCall, Response<Object> response) {

        // Any exception here is logged, the loading dialog is dismissed and its text is shown as the message.
        try {
            host.responseBody = "";
            Object responsejson = response.body();
            host.responseBody = RestClient.createGson().toJson(responsejson);

            host.errorText = "";
            // Action is read through Transaction, while message is read with JsonUtils; both work
            // on the same reserialised body.
            String action = new Transaction(host.responseBody).getString("Action");
            host.errorText = JsonUtils.getJsonString("message", host.responseBody);

            // Only Action 1 closes the OTP sheet, and the OK button of its success dialog runs
            // ActivityFinisher for the host. The other branches leave the sheet open.
            if (action.equals("1")) {
                host.otpSheet.dismiss();
                host.loadingDialog.dismiss();
                DialogManager.getInstance().showSuccess(host.getActivity(), host.errorText, "", "Ok", new ActivityFinisher(host));
            } else if (action.equals("5")) {
                host.loadingDialog.dismiss();
                host.errorText = JsonUtils.getJsonString("message", host.responseBody);
                JsonUtils.resetAndRestartApp(host.errorText);
            } else if (action.equals("0")) {
                host.loadingDialog.dismiss();
                host.errorText = JsonUtils.getJsonString("message", host.responseBody);
                host.showMessage();
            } else {
                host.loadingDialog.dismiss();
                host.errorText = JsonUtils.getJsonString("message", host.responseBody);
                host.showOtpError( host.errorText);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // errorText then holds the exception's class and message instead of server text.
            host.errorText = e.toString();
            PersonalFragment.dismissLoading(host);
            host.showMessage();
        }
    }

    @Override
    public void onFailure(Call<Object> responseCall, Throwable t) {
        // t.toString() gives the throwable's class and message, which is both logged and shown to
        // the user.
        host.errorText=t.toString();
        Log.d("errotrace",host.errorText);
        PersonalFragment.dismissLoading(host);
        host.showMessage();

    }

}
