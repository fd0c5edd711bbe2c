/*
 * Handles the signup step response for SingupNew. It stores the re-serialized body, dismisses the
 * progress dialog and branches on Action. For "1" it dismisses the email dialog and saves "text"
 * into ipayPreference, along with any "no_text", "hint" and "type" values present. It then opens
 * the Aadhaar dialog. For "5" it hands the message to JsonUtils, and any other value stores the
 * message and calls showError. A failed call stores the Throwable's text instead and shows the
 * same error.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.SingupNew;
import helpers.JsonUtils;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SingupCallback  implements Callback<Object> {

    public final SingupNew singupNew;

    public SingupCallback(SingupNew singupNew) {

        this.singupNew = singupNew;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        SingupNew singupNew = this.singupNew;
        try {

            singupNew.responseBody = "";
            singupNew.responseBody = RestClient.getGson().toJson(response.body());
            SingupNew.dismissProgress(singupNew);
            String action = JsonUtils.getJsonString("Action", singupNew.responseBody);
            if (action.equals("1")) {
                // The body is parsed again as an object so that the optional keys can be tested
                // with has before they are read.
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(singupNew.responseBody);
                singupNew.emailDialog.dismiss();
                if(jsonObject.has("no_text"))
                    singupNew.ipayPreference.putString("notext",jsonObject.getString("no_text"));

                // Only "text" is stored without a has check. When an optional key is absent,
                // nothing is written for it, so its earlier stored value remains.
                singupNew.ipayPreference.putString("textvalue",jsonObject.getString("text"));
                if(jsonObject.has("hint"))
                    singupNew.ipayPreference.putString("hinttext",jsonObject.getString("hint"));
                if(jsonObject.has("type"))
                    singupNew.ipayPreference.putString("inputtype",jsonObject.getString("type"));

                singupNew.showAadhaarDialog(singupNew);
            } else if (action.equals("0")) {
                singupNew.errorMessage = JsonUtils.getJsonString("message", singupNew.responseBody);
                singupNew.showError();
            } else if (action.equals("5")) {
                singupNew.errorMessage = JsonUtils.getJsonString("message", singupNew.responseBody);
                JsonUtils.resetAndRestartApp(singupNew.errorMessage);
            } else {
                singupNew.errorMessage = JsonUtils.getJsonString("message", singupNew.responseBody);
                singupNew.showError();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        String message = t.toString();
        singupNew.errorMessage = message;
        try {

            SingupNew.dismissProgress(singupNew);

                singupNew.showError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
