package app.ui;

import com.ixdenia.Common.RestClient;

import app.prefs.DialogManager;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of the "autocall" request of CallBackFragment2 (the call row). The progress is closed
 * first; the server "message" is shown: as a success dialog on Action "1", the error dialog on
 * "0" and the message dialog on "5".
 */
public final class AutoCallCallback implements Callback<Object> {
    public final CallBackFragment2 owner;

    public AutoCallCallback(CallBackFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        CallBackFragment2.hideProgress(owner);
        try {
            String body = RestClient.createGson().toJson(response.body());
            JsonObjectWrapper json = new JsonObjectWrapper(body);
            String action = json.has("Action") ? json.getString("Action") : "";
            owner.message = json.has("message") ? json.getString("message") : "";
            if (action.equals("1")) {
                DialogManager.getInstance().showSuccess(owner.getActivity(), "", owner.message, "Ok", () -> { });
            } else if (action.equals("0")) {
                owner.showErrorDialog();
            } else if (action.equals("5")) {
                owner.showMessageDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        CallBackFragment2.hideProgress(owner);
    }
}
