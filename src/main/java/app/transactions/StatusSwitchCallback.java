/*
 * Handles the reply to a request tied to SettingsFragment's smoneyswitch, keeping the switch in
 * line with the stored sMoney status. On Action "1" it clears smoneytoggleguard, closes
 * statusAlertDialog and refreshes member info; on any other Action it hides progress, shows an
 * error, closes the dialog and sets the switch from sMoney, as onFailure does.
 */
package app.transactions;

import app.prefs.JsonUtils;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StatusSwitchCallback implements Callback<Object> {
    public final SettingsFragment owner;

    public StatusSwitchCallback(SettingsFragment owner) {
        this.owner = owner;
    }

    /**
     * A network failure dismisses the status dialog and reverts the switch to the last known state.
     */
    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        SettingsFragment.hideProgress(this.owner);
        this.owner.showError();
        this.owner.statusAlertDialog.dismiss();
        // The check is case-sensitive: "Active" leaves the switch on, while "active", "Inactive"
        // or an empty value leave it off.
        this.owner.smoneyswitch.setChecked(this.owner.sMoney.equals("Active"));
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        this.owner.responseBody = "";
        this.owner.message = "";
        this.owner.responseBody = RestClient.createGson().toJson(response.body());
        String action = JsonUtils.getJsonString("Action", this.owner.responseBody);
        this.owner.message = JsonUtils.getJsonString("message", this.owner.responseBody);
        if (action.equals("1")) {
            // The guard is cleared before refreshMemberInfo runs, and only on this success path.
            this.owner.smoneytoggleguard = "";
            this.owner.statusAlertDialog.dismiss();
            this.owner.refreshMemberInfo();
        } else {
            SettingsFragment.hideProgress(owner);
            this.owner.showError();
            // Revert the switch to the last known state
            if (this.owner.sMoney.equals("Active")) {
                this.owner.statusAlertDialog.dismiss();
                this.owner.smoneyswitch.setChecked(true);
            } else {
                this.owner.statusAlertDialog.dismiss();
                this.owner.smoneyswitch.setChecked(false);
            }
        }

    }
}
