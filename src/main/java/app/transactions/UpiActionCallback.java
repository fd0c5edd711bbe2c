package app.transactions;

import api.ApiCallback;
import api.ApiResponse;
import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;

/**
 * Handles a response that carries only Action and message. No status or limit fields are read.
 */
public final class UpiActionCallback implements ApiCallback<Object> {
    public UpiActionCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable t) {
        fragment.pgLimitSheet.dismiss();
        SettingsFragment.hideProgress(fragment);
    }

    @Override
    public void onSuccess(ApiResponse<Object> call) {
        try{
            fragment.responseText = "";
            fragment.responseText = RestClient.createGson().i(call.body);
            String s = DashboardHelper.getJsonString("Action",  fragment.responseText );
            // pgLimitSheet is dismissed on every outcome: before the dialog on "1", and after
            // hiding progress otherwise.
            if(s.equals("1")) {
                fragment.pgLimitSheet.dismiss();
                fragment.message = DashboardHelper.getJsonString("message",  fragment.responseText );
                fragment.showMessageDialog();
                SettingsFragment.hideProgress(fragment);
            } else if(s.equals("5")) {
                fragment.message = DashboardHelper.getJsonString("message",  fragment.responseText );
                DashboardHelper.resetAndRestartApp( fragment.message );
                SettingsFragment.hideProgress(fragment);
                fragment.pgLimitSheet.dismiss();
            }
            else {
                fragment.message = DashboardHelper.getJsonString("message",  fragment.responseText );
                fragment.showError();
                SettingsFragment.hideProgress(fragment);
                fragment.pgLimitSheet.dismiss();
            }
        } catch (Exception e) {
            // The exception is only printed, so a throw before dismiss leaves the sheet open.
            e.printStackTrace();
        }
    }
    public final SettingsFragment fragment;
}
