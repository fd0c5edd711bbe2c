/*
 * Handles the server reply to a request made from ProfileFragment. The reply body is turned back
 * into a JSON string and kept on the fragment as responseJson. Its Action value then picks the
 * outcome: the message text is shown as an error, shown in a success dialog, or not shown at all.
 * A failed call instead closes the progress dialog and logs the user out.
 */
package app.ui;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActionCallback implements Callback<Object> {
    public final ProfileFragment fragment;

    public ActionCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // The outer catch only matters if closing the dialogs or serializing the body fails; such
        // errors are printed and no message appears.
        try {
            // Both dialogs are closed before any parsing, so they go away even when the reply
            // cannot be read.
            this.fragment.progressDialog.dismiss();
            this.fragment.copyPopup.dismiss();
            this.fragment.responseJson = RestClient.getGson().toJson(response.body());
            try {
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(this.fragment.responseJson);
                // A reply without an Action key shows nothing at all.
                if (jsonObject.has("Action")) {
                    ProfileFragment profileFragment;
                    if (jsonObject.getString("Action").equals("0")) {
                        profileFragment = this.fragment;
                        profileFragment.messageText = DashboardHelper.getValue("message", profileFragment.responseJson);
                        DashboardHelper.showError(this.fragment.messageText);
                        return;
                    } else if (jsonObject.getString("Action").equals("5")) {
                        profileFragment = this.fragment;
                        profileFragment.messageText = DashboardHelper.getValue("message", profileFragment.responseJson);
                        DashboardHelper.showError(this.fragment.messageText);
                        return;
                    } else if (jsonObject.getString("Action").equals("1")) {
                        profileFragment = this.fragment;
                        profileFragment.messageText = DashboardHelper.getValue("message", profileFragment.responseJson);
                        DialogManager.getInstance().showSuccess(this.fragment.getActivity(), "", this.fragment.messageText, "Ok", () -> { });
                        return;
                    } else {
                        // Action values other than 0, 5 and 1 are ignored.
                        return;
                    }
                }
            } catch (Exception e) {
                // Parse errors end up here and show a generic error text instead of the reply's
                // message.
                e.printStackTrace();
                DashboardHelper.showError("Something went wrong. Please try again.");
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        this.fragment.progressDialog.dismiss();
        this.fragment.logout();
    }
}
