/*
 * ApiCallback for RemitFragment that decides from the response Action whether submitRemittance
 * runs. Every outcome first dismisses the info dialog held by DialogManager. Action 0 shows the
 * message in the error dialog, Action 5 passes the message to resetAndRestartApp, and every other
 * Action value submits the remittance.
 */
package app.beneficiary;

import com.ixdenia.Common.RestClient;

import network.ApiCallback;
import network.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

/** Callback that checks the response Action before submitting the remittance */
public final class StatusResponseCallback implements ApiCallback<Object> {

    public final RemitFragment fragment;

    public StatusResponseCallback(RemitFragment f) { this.fragment = f; }

    @Override
    public final void onFailure(Throwable error) {
        DialogManager.getInstance().dismissInfo();
        fragment.showErrorDialog();
    }

    @Override
    public final void onResponse(ApiResponse2<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            fragment.responseBody = "";
            fragment.responseBody = RestClient.createGson().toJson(response.body);
            fragment.actionCode = DashboardHelper.getJsonString(
                    "Action", fragment.responseBody);
            // Any Action other than 0 or 5, for example 2 or an empty string, goes on to
            // submitRemittance.
            if (fragment.actionCode.equals("0")) {
                fragment.errorMessage = DashboardHelper.getJsonString(
                        "message", fragment.responseBody);
                fragment.showErrorDialog();
            } else if (fragment.actionCode.equals("5")) {
                fragment.errorMessage = DashboardHelper.getJsonString(
                        "message", fragment.responseBody);
                DashboardHelper.resetAndRestartApp(fragment.errorMessage);
            } else {
                fragment.submitRemittance();
            }
        } catch (Exception e) {
            // Errors here are only printed, and no error dialog is shown on this path.
            e.printStackTrace();
        }
    }
}
