/*
 * Handles the reply to a SettingsFragment request. On failure it closes the bottom sheet and hides
 * progress. On success it re-serialises the body to JSON with Gson into fragment.responseBody and
 * branches on its "Action" field: "1" shows the message dialog, "5" passes the message to
 * DashboardHelper.resetAndRestartApp, and any other value calls showError. Every branch stores the
 * "message" field in fragment.message.
 */
package app.transactions;

import api.ApiCallback;
import api.ApiResponse2;
import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;

public final class UpiActionCallback implements ApiCallback<Object> {
    public UpiActionCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable t) {
        fragment.bottomSheetDialog.dismiss();
        SettingsFragment.hideProgress(fragment);
    }

    @Override
    public void onSuccess(ApiResponse2<Object> call) {
        try{
            fragment.responseBody = "";
            fragment.responseBody = RestClient.createGson().toJson(call.body);
            String s = DashboardHelper.getJsonString("Action",  fragment.responseBody );
            // If getJsonString returns null, equals throws here. The catch only prints the
            // exception, so the bottom sheet and progress stay open.
            if(s.equals("1")) {
                fragment.bottomSheetDialog.dismiss();
                fragment.message = DashboardHelper.getJsonString("message",  fragment.responseBody );
                fragment.showMessageDialog();
                SettingsFragment.hideProgress(fragment);
            } else if(s.equals("5")) {
                fragment.message = DashboardHelper.getJsonString("message",  fragment.responseBody );
                DashboardHelper.resetAndRestartApp( fragment.message );
                SettingsFragment.hideProgress(fragment);
                fragment.bottomSheetDialog.dismiss();
            }
            else {
                fragment.message = DashboardHelper.getJsonString("message",  fragment.responseBody );
                fragment.showError();
                SettingsFragment.hideProgress(fragment);
                fragment.bottomSheetDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final SettingsFragment fragment;
}
