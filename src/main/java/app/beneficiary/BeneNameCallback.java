/*
 * Fills the beneficiary name field from a name-lookup response. Action "1" copies "benename", "5"
 * resets and restarts the app with the message, and any other code shows the error dialog. There
 * is no catch, so an exception while parsing propagates out of onResponse.
 */
package app.beneficiary;

import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BeneNameCallback implements Callback<Object> {
    public final BeneficiaryFragment fragment;
    public BeneNameCallback(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        fragment.responseBody = "";
        fragment.responseBody = RestClient.createGson().toJson(response.body());
        fragment.errorMessage = "";
        fragment.actionCode = "";
        fragment.actionCode = DashboardHelper.getJsonString("Action", fragment.responseBody);
        fragment.errorMessage = DashboardHelper.getJsonString("message", fragment.responseBody);
        if (fragment.actionCode.equals("1")) {
            fragment.beneficiaryField.setText(DashboardHelper.getJsonString("benename", fragment.responseBody));
        } else if (fragment.actionCode.equals("5")) {
            DashboardHelper.resetAndRestartApp(fragment.errorMessage);
        } else {
            fragment.showErrorDialog();
        }
        // This runs after all three branches, including the reset path, so progress never stays
        // visible after a handled response.
        BeneficiaryFragment.hideProgress(fragment);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        BeneficiaryFragment.hideProgress(fragment);
        fragment.showErrorDialog();
    }
}
