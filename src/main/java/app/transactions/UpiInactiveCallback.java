/*
 * Handles the reply to a SettingsFragment UPI request; on failure it closes the bottom sheet and
 * hides progress. On success it re-serialises the body with Gson and branches on "Action". For
 * "1", it stores upi_status and upi_limit on the fragment, sets the toggle and limit field to
 * match, clears upitoggleguard and shows the message dialog. For "5", it resets and restarts the
 * app with the message. For any other value, it shows the error and restores the toggle from the
 * previously stored upiStatus. Neither the "1" branch nor the last branch dismisses the bottom
 * sheet.
 */
package app.transactions;

import android.util.Log;
import android.view.View;

import api.ApiCallback;
import api.ApiResponse2;
import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import resources.DrawableUtils;
import json.JsonObjectWrapper;

public final class UpiInactiveCallback implements ApiCallback<Object> {
    public UpiInactiveCallback(SettingsFragment fragment) {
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
            Log.d("responseinactive", "" + fragment.responseBody );
            if(s.equals("1")) {
                fragment.message = DashboardHelper.getJsonString("message",  fragment.responseBody );
                JsonObjectWrapper jsonObject = new JsonObjectWrapper( fragment.responseBody );
                fragment.message = DashboardHelper.getJsonString("message",  fragment.responseBody );
                // upiStatus and upiLimit are saved on the fragment so that a later failed reply
                // can restore the toggle from them.
                fragment.upiStatus = jsonObject.getString("upi_status");
                fragment.upiLimit = jsonObject.getString("upi_limit");
                // Only the exact string "On" counts as enabled. "on", "ON" or any other value
                // follows the off path, which unchecks the toggle and removes the edit icon. The
                // limit layout stays visible in both cases.
                if( fragment.upiStatus.equals("On")) {
                    fragment.upitogle.setChecked(true);
                    fragment.upiLimitLayout.setVisibility(View.VISIBLE);
                    fragment.limitEdit.setHint("Enter UPI Limit");
                    fragment.limitEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable( fragment.getActivity(), R.drawable.ic_edit), null);
                } else {
                    fragment.upiLimitLayout.setHint("");
                    fragment.limitEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    fragment.upitogle.setChecked(false);
                    fragment.upiLimitLayout.setVisibility(View.VISIBLE);
                }
                // upitoggleguard is cleared on both the success and the error path.
                fragment.upitoggleguard = "";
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
                // This reads upiStatus from an earlier reply, not from this one. If no earlier
                // reply set it and it is null, equals throws, the catch prints it, and
                // upitoggleguard is left unchanged.
                if( fragment.upiStatus.equals("On")) {
                    fragment.upitogle.setChecked(true);
                    fragment.upiLimitLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.upitogle.setChecked(false);
                    fragment.upiLimitLayout.setVisibility(View.VISIBLE);
                }
                fragment.upitoggleguard = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final SettingsFragment fragment;

}
