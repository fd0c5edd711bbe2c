/*
 * Handles the sign-in response for SignInfragment. The body is turned back into JSON text; its
 * Action picks the next step and its messagecolor is kept in colorCode. On each Action path the
 * message is stored in messageText before the step runs. Action 1 opens the verify popup, 5 resets
 * and restarts the app, and 0 or any other value shows the error dialog. A parse exception or a
 * failed call puts the exception's text in messageText and shows the error dialog.
 */
package app.ui;

import androidx.annotation.NonNull;

import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.SignInfragment;

import app.prefs.DashboardHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignInCallback implements Callback<Object> {
    public final SignInfragment fragment;

    public SignInCallback(SignInfragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
        SignInfragment fragment = this.fragment;
        try {
            // Cleared first so a failure in toJson leaves an empty body, not the previous one.
            fragment.responseBody = "";
            fragment.responseBody = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", fragment.responseBody);
            fragment.colorCode = DashboardHelper.getJsonString("messagecolor", fragment.responseBody);
            // Hidden before branching so every Action path ends without the progress dialog. An
            // exception while parsing the body skips this; the catch below hides it and shows the error.
            SignInfragment.hideProgressDialog(fragment);
            if (action.equals("1")) {
                fragment.messageText = DashboardHelper.getJsonString("message", fragment.responseBody);
                SignInfragment.showVerifyPopup(fragment);
            } else if (action.equals("0")) {
                fragment.messageText = DashboardHelper.getJsonString("message", fragment.responseBody);
                fragment.showErrorDialog();
            } else if (action.equals("5")) {
                fragment.messageText = DashboardHelper.getJsonString("message", fragment.responseBody);
                DashboardHelper.resetAndRestartApp(fragment.messageText);
            } else {
                fragment.messageText = DashboardHelper.getJsonString("message", fragment.responseBody);
                fragment.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception's own text becomes messageText for the error dialog.
            fragment.messageText = e.toString();
            // Nested so a failure while hiding or showing dialogs is only printed and does not
            // leave the callback.
            try {
                SignInfragment.hideProgressDialog(fragment);
                fragment.showErrorDialog();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
        SignInfragment fragment = this.fragment;
        // Same handling as a parse failure, with the network throwable's text as the message.
        fragment.messageText = t.toString();
        try {
            SignInfragment.hideProgressDialog(fragment);
            fragment.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
