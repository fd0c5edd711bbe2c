/*
 * Handles a status response for the beneficiary fragment after hiding its progress. Action "1"
 * only stores the message, "5" stores it and then resets and restarts the app, and any other code
 * stores it and shows the error dialog. Exceptions are printed and otherwise ignored.
 */
package app.beneficiary;

import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

import net.ApiCallback;
import net.ApiResponse2;

/**
 * Reads the Action code and message of a status response.
 */
public final class StatusCallback implements ApiCallback<Object> {

    public final BeneficiaryFragment fragment;

    public StatusCallback(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse2<Object> response) {
        try {
            BeneficiaryFragment.hideProgress(fragment);
            fragment.responseBody = RestClient.createGson().toJson(response.body);
            // The code is kept in a local variable, so the fragment's shared actionCode field is
            // left unchanged.
            String code = DashboardHelper.getJsonString("Action", fragment.responseBody);

            if (code.equals("1")) {
                fragment.errorMessage = DashboardHelper.getJsonString("message", fragment.responseBody);

            } else if (code.equals("5")) {
                fragment.errorMessage = DashboardHelper.getJsonString("message", fragment.responseBody);
                DashboardHelper.resetAndRestartApp(fragment.errorMessage);

            } else {
                fragment.errorMessage = DashboardHelper.getJsonString("message", fragment.responseBody);
                fragment.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        fragment.showErrorDialog();
    }
}
