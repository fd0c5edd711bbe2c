/*
 * Handles the reply to the Spin2Win credit request sent by SpinCreditClickListener. Both the reply
 * and the failure path first close the info dialog that the request opened. A reply body is turned
 * back into JSON text and stored on the activity. Its Action field then picks the result: a
 * success dialog whose OK reloads the front page, an app restart, nothing, or the activity's error
 * dialog with the reply's message.
 */
package app.spin.listeners;

import android.util.Log;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.spin.Spin2winNewActivity;

import java.io.EOFException;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit callback for the Spin2Win credit request.
 */
public final class SpinCreditCallback implements Callback<Object> {
    public final Spin2winNewActivity activity;

    public SpinCreditCallback(Spin2winNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable error) {
        // Failures are only logged: four HTTP codes each write a fixed debug line, an EOFException
        // logs the error, and nothing is shown to the user.
        if (error instanceof HttpException) {
            int code = ((HttpException) error).code();
            if (code == 400) {
                Log.d("4", "22");
            } else if (code == 401) {
                Log.d("1", "22");
            } else if (code == 403) {
                Log.d("2", "22");
            } else if (code == 500) {
                Log.d("3", "22");
            }
        } else if (error instanceof EOFException) {
            Log.d("throwable", error + "");
        }
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {

        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.responseJson = "";
            Object obj = response.body();
            // The body object is serialised with the Gson from RestClient.createGson, so the
            // string helpers can read fields from it.
            this.activity.responseJson = (RestClient.createGson().toJson(obj));
            // The switch below uses String.hashCode, which for a one-character string equals its
            // character code, so cases 48 to 54 cover "0" to "6". Each case re-checks with equals
            // because other strings can share those hashes.
            String action = DashboardHelper.getJsonString("Action", this.activity.responseJson);
            // "1" shows the success dialog, "5" restarts the app, "6" is silent, anything else shows an error
            switch (action.hashCode()) {
                case 48:
                    if (action.equals("0")) {

                        this.activity.errorMessage = (DashboardHelper.getJsonString("message",
                                this.activity.responseJson));
                        this.activity.showErrorDialog();
                        return;
                    }
                    break;
                case 49:
                    // A string with hash 49 other than "1" goes straight to the error dialog.
                    if (action.equals("1")) {

                        this.activity.errorMessage = new JsonObjectWrapper(this.activity.responseJson).getString("message");
                        DialogManager.getInstance().showSuccess(this.activity, activity.errorMessage, "", "Ok", new DialogOkListener(activity));
                        return;

                    } else {
                        this.activity.errorMessage = (DashboardHelper.getJsonString("message",
                                this.activity.responseJson));
                        this.activity.showErrorDialog();
                        return;
                    }
                case 53:
                    if (action.equals("5")) {
                        this.activity.errorMessage = (DashboardHelper.getJsonString("message",
                                this.activity.responseJson));
                        DashboardHelper.resetAndRestartApp(this.activity.errorMessage);
                        return;
                    }
                    break;
                case 54:
                    if (action.equals("6")) {
                        this.activity.errorMessage = (DashboardHelper.getJsonString("message",
                                this.activity.responseJson));
                        return;
                    }
                    break;
            }

            this.activity.errorMessage = (DashboardHelper.getJsonString("message",
                    this.activity.responseJson));
            this.activity.showErrorDialog();
        } catch (Exception ex) {
            // Any exception in parsing or in the dialogs is printed and the user sees no dialog;
            // the info dialog is already closed by then.
            ex.printStackTrace();
        }
    }
}
