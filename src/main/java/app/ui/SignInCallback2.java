/*
 * Handles the result of SignInfragment's sign-in request. The response body is turned back into
 * JSON and the progress dialog is closed. Then the Action value decides the outcome: "1" stores
 * userid, transid and roleid in prefs and resets the OTP panel, "5" resets the app with the server
 * message, and "0" or any other value shows an error dialog.
 */
package app.ui;

import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.SignInfragment;

public final class SignInCallback2 implements retrofit2.Callback<Object> {
    public final SignInfragment fragment;

    public SignInCallback2(SignInfragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call,  retrofit2.Response<Object> response) {
        SignInfragment context = this.fragment;
        try {
            // responseBody is cleared first, so a throw from serialisation leaves it empty instead
            // of holding an earlier response.
            context.responseBody = "";
            context.responseBody = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", context.responseBody);
            context.progressDialog.dismiss();
            if (action.equals("1")) {
                context.messageText = DashboardHelper.getJsonString("message", context.responseBody);
                // trans_id and userid are kept on the fragment as well as in prefs; role is only
                // written to prefs, as "roleid".
                context.transactionId = DashboardHelper.getJsonString("trans_id", context.responseBody);
                context.userId = DashboardHelper.getJsonString("userid", context.responseBody);
                context.prefs.putText("userid", context.userId);
                context.prefs.putText("transid", context.transactionId);
                context.prefs.putText("roleid", DashboardHelper.getJsonString("role", context.responseBody));
                // resetOtpPanel is called last, after all three prefs writes have been made.
                context.resetOtpPanel(context.otpSheet);
            } else if (action.equals("0")) {
                context.messageText = DashboardHelper.getJsonString("message", context.responseBody);
                context.showErrorDialog();
            } else if (action.equals("5")) {
                context.messageText = DashboardHelper.getJsonString("message", context.responseBody);
                DashboardHelper.resetAndRestartApp(context.messageText);
            } else {
                context.messageText = DashboardHelper.getJsonString("message", context.responseBody);
                context.showErrorDialog();
            }
        } catch (Exception exception) {
            // Any exception thrown while handling is only printed, so no dialog appears for it.
            exception.printStackTrace();
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable error) {
        SignInfragment context = this.fragment;
        // The failure's toString includes the exception class name and becomes the error dialog's
        // text.
        context.messageText = error.toString();
        try {
            // The failure path closes progress through hideProgressDialog, while the response path
            // dismisses progressDialog directly.
            SignInfragment.hideProgressDialog(context);
            context.showErrorDialog();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
