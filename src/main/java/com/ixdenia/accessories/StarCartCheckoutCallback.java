/*
 * Handles the cart-checkout call for StarCeckoutActivity, following the same flow as the cart
 * callback plus a debug log. The info dialog is dismissed in both outcomes. The response body is
 * re-serialized into the activity's response field and logged under the "cartcheckout" tag. An
 * Action of "1" reloads the cart; any other value shows the server message as an error.
 */
package com.ixdenia.accessories;

import android.util.Log;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class StarCartCheckoutCallback implements Callback<Object> {
    public final StarCeckoutActivity activity;

    public StarCartCheckoutCallback(StarCeckoutActivity starCeckoutActivity) {
        this.activity = starCeckoutActivity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // A failed call dismisses the info dialog and shows the error dialog.
        DialogManager.getInstance().dismissInfo();
        // When the throwable carries no message, its toString() text becomes errorMessage instead.
        this.activity.errorMessage = th.getMessage() != null ? th.getMessage() : th.toString();
        this.activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.response = new String();
            this.activity.response = RestClient.createGson().toJson(response.body());
            // Concatenating with "" makes a null response log as the text "null" rather than
            // passing null to Log.d.
            Log.d("cartcheckout", "" + this.activity.response);
            if (DashboardHelper.getJsonString("Action", this.activity.response).equals("1")) {
                this.activity.loadCart();
            } else {
                this.activity.errorMessage = DashboardHelper.getJsonString("message", this.activity.response);
                this.activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
            this.activity.showErrorDialog();
        }
    }
}
