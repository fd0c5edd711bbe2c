/*
 * Handles the server reply to a signup step for SingupNew, saving any prompt settings it carries
 * and choosing the next dialog or an error. The body is serialised to responseBody. Action "1"
 * closes the Aadhaar dialog, stores the no_text, text, hint and type fields in preferences when
 * present, and opens the shop or PAN dialog for Stage 7 or 8. Action "5" restarts the app with the
 * message, and "0" or any other value shows the message through showError.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.SingupNew;

import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.JsonUtils;

public final class SignupResponseCallback2 implements Callback<Object> {
    public final SingupNew activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        JsonObjectWrapper jsonObjectWrapper;
        SingupNew singupNew = activity;
        try {
            // The field is cleared before re-serialising, so a failed toJson leaves an empty
            // string rather than the previous reply.
            singupNew.responseBody = "";
            singupNew.responseBody = RestClient.createGson().toJson(response.body());
            SingupNew.dismissProgress(singupNew);
            String action = JsonUtils.getJsonString("Action", singupNew.responseBody);
            if (action.equals("1")) {
                singupNew.aadhaarDialog.dismiss();
                jsonObjectWrapper = new JsonObjectWrapper(singupNew.responseBody);
                // Each field is optional; a missing one leaves the stored preference as it was.
                if (jsonObjectWrapper.has("no_text")) {
                    singupNew.ipayPreference.putText("notext", jsonObjectWrapper.getString("no_text"));
                }
                if (jsonObjectWrapper.has("text")) {
                    singupNew.ipayPreference.putText("textvalue", jsonObjectWrapper.getString("text"));
                }
                if (jsonObjectWrapper.has("hint")) {
                    singupNew.ipayPreference.putText("hinttext", jsonObjectWrapper.getString("hint"));
                }
                if (jsonObjectWrapper.has("type")) {
                    singupNew.ipayPreference.putText("inputtype", jsonObjectWrapper.getString("type"));
                }
                // Stage 7 returns after the shop dialog; any stage other than 7 or 8 opens no
                // dialog.
                if (jsonObjectWrapper.has("Stage")) {
                    if (jsonObjectWrapper.getString("Stage").equals("7")) {
                        singupNew.showShopDialog(singupNew);
                        return;
                    }
                    if (jsonObjectWrapper.getString("Stage").equals("8")) {
                        singupNew.showPanDialog(singupNew);
                    }
                }
                return;
            }
            if (action.equals("0")) {
                singupNew.errorMessage = JsonUtils.getJsonString("message", singupNew.responseBody);
            } else if (action.equals("5")) {
                singupNew.errorMessage = JsonUtils.getJsonString("message", singupNew.responseBody);
                // Returns before showError, so only the restart path runs.
                JsonUtils.resetAndRestartApp(singupNew.errorMessage);
                return;
            } else {
                singupNew.errorMessage = JsonUtils.getJsonString("message", singupNew.responseBody);
            }
            singupNew.showError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SignupResponseCallback2(SingupNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        SingupNew singupNew = activity;
        // The failure's toString, which is its class name and message, becomes the error text.
        singupNew.errorMessage = t.toString();
        try {
            SingupNew.dismissProgress(singupNew);
            singupNew.showError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
