/*
 * Handles the wishlist-checkout call for WishlistActivity, following the wishlist callback's flow
 * plus a debug log. The info dialog is dismissed in both outcomes. The body is re-serialized into
 * responseBody and logged under the "cartcheckout" tag. An Action of "1" reloads the wishlist; any
 * other value shows the server message as an error.
 */
package com.ixdenia.accessories;

import android.util.Log;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class WishlistCheckoutCallback implements Callback<Object> {
    public final WishlistActivity activity;

    public WishlistCheckoutCallback(WishlistActivity wishlistActivity) {
        this.activity = wishlistActivity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // A failed call dismisses the info dialog and shows the error dialog.
        DialogManager.getInstance().dismissInfo();
        this.activity.errorMessage = th.getMessage() != null ? th.getMessage() : th.toString();
        this.activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.responseBody = new String();
            this.activity.responseBody = RestClient.createGson().toJson(response.body());
            // The "" prefix makes a null responseBody log as the text "null" rather than passing
            // null to Log.d.
            Log.d("cartcheckout", "" + this.activity.responseBody);
            if (DashboardHelper.getJsonString("Action", this.activity.responseBody).equals("1")) {
                this.activity.loadWishlist();
            } else {
                this.activity.errorMessage = DashboardHelper.getJsonString("message", this.activity.responseBody);
                this.activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to toString() when the exception has no message.
            this.activity.errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
            this.activity.showErrorDialog();
        }
    }
}
