/*
 * Handles the reply to a request tied to the fragment's OTP dialog. When Action reads "1", it
 * closes that dialog, keeps the server message, reloads the dashboard through fetchDashboard and
 * shows a success dialog. Otherwise it shows the message as an error, and a failed call only
 * dismisses the info dialog.
 */
package app.ui2;

import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DismissAndReloadCallback implements Callback<Object> {
    private final DashboardFragment fragment;

    public DismissAndReloadCallback(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    public final void onFailure(Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
    }

    public final void onResponse(Call<Object> call, Response<Object> response) {
        DashboardFragment fragment = this.fragment;
        try {
            DialogManager.getInstance().dismissInfo();
            // Emptied first so that a throwing serialization leaves no stale reply text;
            // exceptions are printed and swallowed.
            fragment.responseText = "";
            fragment.responseText = RestClient.createGson().toJson(response.body());
            if (DashboardHelper.getJsonString("Action", fragment.responseText).equals("1")) {
                new JsonObjectWrapper(fragment.responseText);
                fragment.otpDialog.dismiss();
                fragment.message = DashboardHelper.getJsonString("message", fragment.responseText);
                DashboardFragment.fetchDashboard(fragment);
                fragment.showSuccessDialog();
                return;
            }
            fragment.message = DashboardHelper.getJsonString("message", fragment.responseText);
            fragment.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
