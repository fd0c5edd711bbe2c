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
            singupNew.responseBody = RestClient.getGson().toJson(response.b);
            SingupNew.hideProgress(singupNew);
            String action = JsonUtils.getJsonString("Action", singupNew.responseBody);
            if (action.equals("1")) {
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(singupNew.responseBody);
                singupNew.signupDialog.dismiss();
                if(jsonObject.has("no_text"))
                    singupNew.session.putString("notext",jsonObject.getString("no_text"));

                singupNew.session.putString("textvalue",jsonObject.getString("text"));
                if(jsonObject.has("hint"))
                    singupNew.session.putString("hinttext",jsonObject.getString("hint"));
                if(jsonObject.has("type"))
                    singupNew.session.putString("inputtype",jsonObject.getString("type"));

                singupNew.showInputDialog(singupNew);
            } else if (action.equals("0")) {
                singupNew.errorMessage = JsonUtils.getJsonString("message", singupNew.responseBody);
                singupNew.showErrorDialog();
            } else if (action.equals("5")) {
                singupNew.errorMessage = JsonUtils.getJsonString("message", singupNew.responseBody);
                JsonUtils.resetAndRestartApp(singupNew.errorMessage);
            } else {
                singupNew.errorMessage = JsonUtils.getJsonString("message", singupNew.responseBody);
                singupNew.showErrorDialog();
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

            SingupNew.hideProgress(singupNew);

                singupNew.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
