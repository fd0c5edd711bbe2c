package app.transactions;

import android.widget.TextView;
import android.view.View;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import resources.DrawableUtils;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a SettingsFragment UPI settings request. onFailure hides progress and
 * shows the error, but leaves the bottom sheet open. onResponse re-serialises the body with Gson
 * and branches on "Action". For "1", it closes the sheet, stores upi_status and upi_limit, sets
 * the toggle and limit field, and fills the field from the stored preference. For "5", it resets
 * and restarts the app. For any other value, it restores the toggle from the earlier upiStatus and
 * shows the error. Both non-"1" branches then close the bottom sheet.
 */
public final class UpiSettingsCallback implements Callback<Object> {
    public UpiSettingsCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        SettingsFragment.hideProgress(fragment);
        fragment.showError();
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
       try{
           fragment.responseBody = "";
           fragment.responseBody = RestClient.createGson().toJson(response.body());
           String s1 = DashboardHelper.getJsonString("Action",  fragment.responseBody );
           if(s1.equals("1")) {
               fragment.bottomSheetDialog.dismiss();
               JsonObjectWrapper jsonObject = new JsonObjectWrapper( fragment.responseBody );
               fragment.message = DashboardHelper.getJsonString("message",  fragment.responseBody );
               fragment.upiStatus = jsonObject.getString("upi_status");
               fragment.upiLimit = jsonObject.getString("upi_limit");
               // The match is exact and case-sensitive, so "On" enables the toggle and any other
               // string disables it. The limit layout is made visible either way.
               if( fragment.upiStatus.equals("On")) {
                    fragment.upitogle.setChecked(true);
                    fragment.upiLimitLayout.setVisibility(View.VISIBLE);
                   fragment.limitEdit.setHint("Enter UPI Limit");
                   fragment.limitEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable( fragment.getActivity(), R.drawable.ic_edit), null);
               } else {
                    fragment.upitogle.setChecked(false);
                    fragment.upiLimitLayout.setVisibility(View.VISIBLE);
                   fragment.upiLimitLayout.setHint("");
                   fragment.limitEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
               }
               fragment.upitoggleguard = "";
               // The limit field shows the "upilimitvalue" preference, not the upi_limit just read
               // from this response. The getClass() call throws if prefs is null, which sends
               // control to the catch block.
               TextView view = fragment.limitEdit;
               fragment.prefs.getClass();
               view.setText(PrefsStore.getText("upilimitvalue"));
               fragment.showMessageDialog();
               fragment.progressDialog.dismiss();
           }
           else {
               if(s1.equals("5")) {
                   fragment.message = DashboardHelper.getJsonString("message",  fragment.responseBody );
                   DashboardHelper.resetAndRestartApp( fragment.message );
                   fragment.progressDialog.dismiss();
               }
               else {
                   fragment.message = DashboardHelper.getJsonString("message",  fragment.responseBody );
                   // upiStatus here still holds the value from an earlier successful reply, so the
                   // toggle goes back to the last state the server confirmed.
                   if( fragment.upiStatus.equals("On")) {
                        fragment.upitogle.setChecked(true);
                   } else {
                        fragment.upitogle.setChecked(false);
                   }
                   fragment.upiLimitLayout.setVisibility(View.VISIBLE);
                   fragment.showError();
                   fragment.progressDialog.dismiss();
               }
               // This runs after both the "5" branch and the error branch, so the bottom sheet
               // closes for every reply other than "1".
               fragment.bottomSheetDialog.dismiss();
           }
       } catch (Exception e) {
           // Any exception is printed, the remaining steps of that branch do not run, and the
           // dialogs are closed with an error shown.
           e.printStackTrace();
           fragment.progressDialog.dismiss();
           fragment.bottomSheetDialog.dismiss();
           fragment.showError();
       }
    }
    public final SettingsFragment fragment;

}
