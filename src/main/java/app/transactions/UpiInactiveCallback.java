package app.transactions;

import android.util.Log;

import api.ApiCallback;
import api.ApiResponse;
import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import compat.DrawableUtils;
import json.JsonObjectWrapper;

/**
 * ApiCallback using the same Action codes as UpiSettingsCallback. It hides progress through
 * hideProgress and leaves the limit input text untouched.
 */
public final class UpiInactiveCallback implements ApiCallback<Object> {
    public UpiInactiveCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable t) {
        // A failure closes the sheet and hides progress but shows no error.
        fragment.pgLimitSheet.dismiss();
        SettingsFragment.hideProgress(fragment);
    }

    @Override
    public void onSuccess(ApiResponse<Object> call) {
        try{
            fragment.responseText = "";
            fragment.responseText = RestClient.createGson().i(call.body);
            String s = DashboardHelper.getJsonString("Action",  fragment.responseText );
            Log.d("responseinactive", "" + fragment.responseText );
            if(s.equals("1")) {
                fragment.message = DashboardHelper.getJsonString("message",  fragment.responseText );
                JsonObjectWrapper jsonObject = new JsonObjectWrapper( fragment.responseText );
                fragment.message = DashboardHelper.getJsonString("message",  fragment.responseText );
                fragment.upiStatus = jsonObject.getString("upi_status");
                fragment.upiLimit = jsonObject.getString("upi_limit");
                if( fragment.upiStatus.equals("On")) {
                    fragment.upiSwitch.setChecked(true);
                    fragment.upiLimitLayout.setVisibility(0);
                    fragment.upiLimitInput.setHint("Enter UPI Limit");
                    fragment.upiLimitInput.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable( fragment.getActivity(), R.drawable.ic_edit), null);
                } else {
                    fragment.upiLimitLayout.setHint("");
                    fragment.upiLimitInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    fragment.upiSwitch.setChecked(false);
                    fragment.upiLimitLayout.setVisibility(0);
                }
                // The guard is cleared on success and on error, but not on "5".
                fragment.upiToggleGuard = "";
                fragment.showMessageDialog();
                SettingsFragment.hideProgress(fragment);
            } else if(s.equals("5")) {
                fragment.message = DashboardHelper.getJsonString("message",  fragment.responseText );
                DashboardHelper.resetAndRestartApp( fragment.message );
                SettingsFragment.hideProgress(fragment);
                // On "5" the sheet is dismissed after resetAndRestartApp. On success and error it
                // stays open.
                fragment.pgLimitSheet.dismiss();
            }
            else {
                fragment.message = DashboardHelper.getJsonString("message",  fragment.responseText );
                fragment.showError();
                SettingsFragment.hideProgress(fragment);
                // The switch is set back from the upiStatus of the last successful response.
                if( fragment.upiStatus.equals("On")) {
                    fragment.upiSwitch.setChecked(true);
                    fragment.upiLimitLayout.setVisibility(0);
                } else {
                    fragment.upiSwitch.setChecked(false);
                    fragment.upiLimitLayout.setVisibility(0);
                }
                fragment.upiToggleGuard = "";
            }
        } catch (Exception e) {
            // The exception is only printed; the progress and the sheet keep whatever state they
            // had reached.
            e.printStackTrace();
        }
    }
    public final SettingsFragment fragment;

}
