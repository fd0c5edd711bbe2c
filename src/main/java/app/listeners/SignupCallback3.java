/*
 * Handles the server reply to a signup request. The reply body is turned back into JSON text, and
 * its "Action" field picks the outcome. "1" closes the Aadhaar dialog, "5" shows the message, and
 * any other value shows the error view. In each branch the reply's "message" is kept in
 * errorMessage first. A network failure stores the Throwable's text in errorMessage and shows the
 * error view.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.SingupNew;

import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignupCallback3 implements Callback<Object> {
    public final SingupNew activity;

    public SignupCallback3(SingupNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        SingupNew main = activity;

        try {

            // Clearing first means a failure in toJson leaves responseBody empty rather than
            // holding the previous reply.
            main.responseBody = "";
            main.responseBody = RestClient.createGson().toJson(response.body());
            String respAction = AppUtils2.JsonUtils.getJsonValue("Action", main.responseBody);
            // Progress is closed after Action is read and before any branch runs, so every outcome
            // below appears with the indicator gone.
            SingupNew.dismissProgress(main);

            // "0" and any unlisted value both end in showError with the server message. Only "5"
            // uses the plain message display.
            if (respAction.equals("1")) {
                main.errorMessage = AppUtils2.JsonUtils.getJsonValue("message", main.responseBody);
                new JsonObjectWrapper(main.responseBody);
                main.aadhaarDialog.dismiss();
            } else if (respAction.equals("0")) {
                main.errorMessage = AppUtils2.JsonUtils.getJsonValue("message", main.responseBody);
                main.showError();
            } else if (respAction.equals("5")) {

                main.errorMessage = AppUtils2.JsonUtils.getJsonValue("message", main.responseBody);
                AppUtils2.JsonUtils.showMessage(main.errorMessage);
            } else {
                main.errorMessage = AppUtils2.JsonUtils.getJsonValue("message", main.responseBody);
                main.showError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // Throwable.toString gives the class name followed by the message, and that whole string
        // becomes errorMessage.
        String error = t.toString();
        SingupNew mainActivity = activity;
        mainActivity.errorMessage = error;

        try {

            SingupNew.dismissProgress(mainActivity);
            mainActivity.showError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
