/*
 * Handles the reply to a SettingsFragment request: the body is re-serialised with Gson, its
 * "Action" and "message" fields are stored on the owner, and Action "1" leads to refreshMemberInfo
 * while "5" hides progress and calls JsonUtils.resetAndRestartApp with the message.
 */
package app.transactions;

import app.prefs.JsonUtils;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MessageActionCallback implements Callback<Object> {
    public final SettingsFragment owner;

    public MessageActionCallback(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        SettingsFragment.hideProgress(this.owner);
        this.owner.showError();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        this.owner.responseBody = "";
        this.owner.message = "";
        this.owner.responseBody = RestClient.createGson().toJson(response.body());
        String action = JsonUtils.getJsonString("Action", this.owner.responseBody);
        this.owner.message = JsonUtils.getJsonString("message", this.owner.responseBody);
        if (action.equals("1")) {
            this.owner.refreshMemberInfo();
        } else if (action.equals("5")) {
            SettingsFragment.hideProgress(owner);
            JsonUtils.resetAndRestartApp(this.owner.message);
        } else {
            // Any other Action, including an empty one, ends like a network failure: progress
            // hidden and the owner's error shown.
            SettingsFragment.hideProgress(owner);
            this.owner.showError();
        }

    }
}
