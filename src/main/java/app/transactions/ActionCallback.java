/*
 * Handles the server's reply to a request made from PersonalFragment. A successful reply is turned
 * into a JSON string, stored on the fragment, and its "Action" value picks what happens next, with
 * errorText set from "message" before each follow-up call. A network failure only clears loading
 * and calls showMessage.
 */
package app.transactions;

import com.ixdenia.Common.RestClient;

import app.transactions.prefs.JsonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActionCallback implements Callback<Object> {
    public final PersonalFragment screen;

    public ActionCallback(PersonalFragment fragment) {
        screen = fragment;
    }

    @Override
    public void onResponse(Call<Object> requestObj, Response<Object> response) {
        PersonalFragment tab = screen;

        try {
            // The body is turned back into a JSON string with RestClient's Gson and kept on the
            // fragment, because both lookups below read from that string.
            tab.responseBody = RestClient.getGson().toJson(response.body());
            String action = JsonUtils.getJsonString("Action", tab.responseBody);
            tab.loadingDialog.dismiss();
            // "1" opens the OTP sheet when one exists. "5" and "0" pass the message to JsonUtils,
            // and any other value falls through to showMessage. A null Action throws here, and the
            // catch only prints it.
            if (action.equals("1")) {
                tab.errorText = JsonUtils.getJsonString("message", tab.responseBody);
                if (tab.otpSheet != null) {
                    tab.otpSheet.show();
                }
            } else {
                if (action.equals("5")) {
                    tab.errorText = JsonUtils.getJsonString("message", tab.responseBody);
                    JsonUtils.resetAndRestartApp(tab.errorText);
                } else if (action.equals("0")) {
                    tab.errorText = JsonUtils.getJsonString("message", tab.responseBody);
                    JsonUtils.showError(tab.errorText);
                } else {
                    tab.errorText = JsonUtils.getJsonString("message", tab.responseBody);
                    tab.showMessage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        PersonalFragment tab = screen;
        // errorText is not changed on this path, so showMessage runs with whatever value an
        // earlier response left in it.
        PersonalFragment.dismissLoading(tab);
        tab.showMessage();
    }
}
