/*
 * Retrofit callback for the signup request: it turns the body back into a JSON string on the
 * activity and branches on its "Action" field. On "1" it closes the email dialog, stores the
 * message and any optional input settings in prefs, and opens the GST dialog. On "5" it resets and
 * restarts the app, on "2" it shows a success dialog, and on "0" or any other value it shows the
 * error. On a transport failure the throwable text becomes the error message and the progress is
 * dismissed first.
 */
package app.listeners;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.SingupNew;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignupResponseCallback3 implements Callback<Object> {

    public final SingupNew signup;

    public SignupResponseCallback3(SingupNew activity) {
        this.signup = activity;

    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Cleared first, so if serialization throws, the previous response body does not stay
            // on the activity.
            signup.responseBody = "";
            signup.responseBody = RestClient.createGson().toJson(response.body());
            signup.dialog.c();
            String Action = DashboardHelper.getJsonString("Action", signup.responseBody);
            if (Action.equals("1")) {

                signup.emailDialog.dismiss();
                JsonObjectWrapper jo = new JsonObjectWrapper(signup.responseBody);
                signup.errorMessage = jo.getString("message");
                // Each key is stored only when present, under a different pref name: no_text as
                // "notext", text as "textvalue", hint as "hinttext" and type as "inputtype".
                if (jo.has("no_text")) {
                    signup.ipayPreference.putText("notext", jo.getString("no_text"));
                }
                if (jo.has("text")) {
                    signup.ipayPreference.putText("textvalue", jo.getString("text"));
                }
                if(jo.has("hint")){
                    signup.ipayPreference.putText("hinttext", jo.getString("hint"));
                }
                if(jo.has("type")){
                    signup.ipayPreference.putText("inputtype", jo.getString("type"));
                }
                // Runs only after the optional prefs above have been written.
                signup.showGstDialog(signup);

            } else if (Action.equals("0")) {
                signup.errorMessage = DashboardHelper.getJsonString("message", signup.responseBody);

                signup.showError();
            } else if (Action.equals("5")) {
                signup.errorMessage = DashboardHelper.getJsonString("message", signup.responseBody);

                // The server message is passed on to resetAndRestartApp.
                DashboardHelper.resetAndRestartApp(signup.errorMessage);
            } else if (Action.equals("2")) {
                signup.errorMessage = DashboardHelper.getJsonString("message", signup.responseBody);
                // The success dialog has a single "Ok" button, and closing is left to
                // SignupCloseListener.
                DialogManager.getInstance().showSuccess(signup, signup.errorMessage,"", "Ok", new SignupCloseListener(signup));

            } else {
                signup.errorMessage = DashboardHelper.getJsonString("message", signup.responseBody);

                signup.showError();
            }


        } catch (Exception e) {
            // Exceptions here are only printed; the user sees no error dialog for them.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // The throwable's text becomes the message that showError displays.
        signup.errorMessage = t.toString();

        // Dismissing the progress and showing the error are wrapped, so an exception from either
        // is printed instead of thrown out of the callback.
        try {
            SingupNew.dismissProgress(signup);
            signup.showError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
