package app.transactions;

import android.widget.TextView;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import compat.DrawableUtils;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the UPI settings request. It writes the returned status and limit into the
 * fragment's fields and widgets.
 */
public final class UpiSettingsCallback implements Callback<Object> {
    public UpiSettingsCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // Unlike the ApiCallback variants, a failure here shows an error and does not dismiss
        // pgLimitSheet.
        SettingsFragment.hideProgress(fragment);
        fragment.showError();
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
       try{
           fragment.responseText = "";
           fragment.responseText = RestClient.createGson().i(response.body());
           String s1 = DashboardHelper.getJsonString("Action",  fragment.responseText );
           // An "Action" of "1" means success, "5" hands the message to resetAndRestartApp, and
           // any other value is shown as an error.
           if(s1.equals("1")) {
               fragment.pgLimitSheet.dismiss();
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
                    fragment.upiSwitch.setChecked(false);
                    fragment.upiLimitLayout.setVisibility(0);
                   fragment.upiLimitLayout.setHint("");
                   fragment.upiLimitInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
               }
               fragment.upiToggleGuard = "";
               TextView view = fragment.upiLimitInput;
               // This throws NullPointerException when prefs is null, even though getText is
               // called statically.
               fragment.prefs.getClass();
               // The input is filled from the stored "upilimitvalue", not from the upi_limit just
               // received.
               view.setText(PrefsStore.getText("upilimitvalue"));
               fragment.showMessageDialog();
               fragment.progressDialog.c();
           }
           else {
               if(s1.equals("5")) {
                   fragment.message = DashboardHelper.getJsonString("message",  fragment.responseText );
                   DashboardHelper.resetAndRestartApp( fragment.message );
                   fragment.progressDialog.c();
               }
               else {
                   fragment.message = DashboardHelper.getJsonString("message",  fragment.responseText );
                   // The switch is restored from the upiStatus kept from an earlier response, so
                   // it shows the previous state.
                   if( fragment.upiStatus.equals("On")) {
                        fragment.upiSwitch.setChecked(true);
                   } else {
                        fragment.upiSwitch.setChecked(false);
                   }
                   fragment.upiLimitLayout.setVisibility(0);
                   fragment.showError();
                   fragment.progressDialog.c();
               }
               // Both the "5" and the error branch close the sheet here, after the progress call.
               fragment.pgLimitSheet.dismiss();
           }
       } catch (Exception e) {
           // Any exception is only printed, and the remaining steps of that branch do not run.
           e.printStackTrace();
       }
    }
    public final SettingsFragment fragment;

}
