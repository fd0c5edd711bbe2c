/*
 * Handles the reply to a SettingsFragment request by branching on the body's "Action" field.
 * Action "1" shows the message dialog, clears spaytoggleguard and fetches member info again; any
 * other Action, like a network failure, hides progress and shows the owner's error.
 */
package app.transactions;

import app.prefs.JsonUtils;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResetDataAltCallback implements Callback<Object> {
    public final SettingsFragment owner;

    public ResetDataAltCallback(SettingsFragment owner) {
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
            this.owner.showMessageDialog();
            // The guard is cleared only on success; the error and failure paths leave its value as
            // it was.
            this.owner.spaytoggleguard = "";
            this.owner.fetchMemberInfo();
        } else {
            SettingsFragment.hideProgress(owner);
            this.owner.showError();
        }

    }
}
