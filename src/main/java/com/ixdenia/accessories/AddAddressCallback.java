/*
 * Handles the reply to an add-address request from the checkout activity. Every reply first
 * dismisses the info dialog. An "Action" of "1" in the JSON body reloads the address details. Any
 * other value copies the body's "message" into the activity's errorMessage and shows its error
 * dialog.
 */
package com.ixdenia.accessories;

import android.util.Log;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class AddAddressCallback implements Callback<Object> {
    public final StarCheckOutActivity activity;

    public AddAddressCallback(StarCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A failed call dismisses the info dialog and shows the error dialog. Address details are
        // not reloaded.
        DialogManager.getInstance().dismissInfo();
        // Falls back to toString when the throwable has no message, so the error dialog never
        // receives a null text.
        this.activity.errorMessage = t.getMessage() != null ? t.getMessage() : t.toString();
        this.activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.responseText = new String();
            this.activity.responseText = RestClient.createGson().toJson(response.body());
            Log.d("addaddress", "" + this.activity.responseText);
            // Action is compared as text, so only the exact string "1" counts as success; a value
            // such as "0" takes the error path.
            if(DashboardHelper.getJsonString("Action", this.activity.responseText).equals("1")) {
                this.activity.loadAddressDetails();
            }
            else {
                StarCheckOutActivity activity = this.activity;
                activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseText);
                this.activity.showErrorDialog();
            }
        }
        catch(Exception e) {
            // An exception here is only printed, so a reply that cannot be read leaves the user
            // with no dialog at all.
            e.printStackTrace();
        }
    }
}
