/*
 * Handles the reply to a SettingsFragment request by branching on the "Action" field of the
 * response body. Action "1" passes control to the owner's refreshMemberInfo; any other Action,
 * like a network failure, hides the progress indicator and shows the owner's error.
 */
package app.transactions;

import app.prefs.JsonUtils;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActionCallback2 implements Callback<Object> {
    public final SettingsFragment owner;

    public ActionCallback2(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        SettingsFragment.hideProgress(this.owner);
        this.owner.showError();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // Clearing both fields first means a throw while serialising or parsing leaves empty
        // strings on the owner rather than the previous reply.
        this.owner.responseBody = "";
        this.owner.message = "";
        this.owner.responseBody = RestClient.createGson().toJson(response.body());
        String action = JsonUtils.getJsonString("Action", this.owner.responseBody);
        this.owner.message = JsonUtils.getJsonString("message", this.owner.responseBody);
        if (action.equals("1")) {
            this.owner.refreshMemberInfo();
        } else {
            SettingsFragment.hideProgress(owner);
            this.owner.showError();
        }

    }
}
