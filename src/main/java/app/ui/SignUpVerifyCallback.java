/*
 * Handles the reply to a sign-up verification request for SignUpfragment. It converts the body
 * back to JSON text, closes the progress dialog and acts on the Action field. Action 1 needs no
 * further step here. Action 5 passes the message to DashboardHelper.resetAndRestartApp, while 0
 * and any other value store the message and show the error dialog. Transport failures store the
 * exception text as message and show the same dialog.
 */
package app.ui;

import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.SignUpfragment;

import app.prefs.DashboardHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignUpVerifyCallback implements Callback<Object> {
    public final SignUpfragment host;

    public SignUpVerifyCallback(SignUpfragment signUpfragment) {
        host = signUpfragment;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        SignUpfragment signUpoption = host;
        try {
            signUpoption.responseBody = "";
            signUpoption.responseBody = RestClient.getJsonConverter().toJson(response.body());
            String action = DashboardHelper.getJsonValue("Action", signUpoption.responseBody);
            // The progress dialog is closed before branching, so it is gone whatever Action comes
            // back.
            SignUpfragment.dismissProgress(signUpoption);
            if (!action.equals("1")) {
                if (action.equals("0")) {
                    signUpoption.message = DashboardHelper.getJsonValue("message", signUpoption.responseBody);
                } else if (action.equals("5")) {
                    String message = DashboardHelper.getJsonValue("message", signUpoption.responseBody);
                    signUpoption.message = message;
                    DashboardHelper.resetAndRestartApp(message);
                    // Only Action 5 returns before the shared showErrorDialog call below.
                    return;
                } else {
                    signUpoption.message = DashboardHelper.getJsonValue("message", signUpoption.responseBody);
                }
                // This call is reached for Action 0 and any unrecognised value, after message has
                // been set from the reply.
                signUpoption.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // The exception's toString text becomes message before the error dialog is shown.
        String obj = th.toString();
        SignUpfragment signUpoption = host;
        signUpoption.message = obj;
        try {
            // A failure while closing the progress dialog or showing the error dialog is only
            // printed.
            SignUpfragment.dismissProgress(signUpoption);
            signUpoption.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
