/*
 * Handles the reply to a wishlist change made from the wishlist screen. The info dialog is
 * dismissed first. An "Action" of "1" reloads the wishlist. Any other Action, a failed call or an
 * exception while reading the reply shows the error dialog with a message.
 */
package com.ixdenia.accessories;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class WishlistCallback2 implements Callback<Object> {
    public final WishlistActivity activity;

    public WishlistCallback2(WishlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A failed call dismisses the info dialog and shows the error dialog.
        DialogManager.getInstance().dismissInfo();
        // The throwable's message is used when present, and its toString otherwise, so the dialog
        // always has text.
        this.activity.errorMessage = t.getMessage() != null ? t.getMessage() : t.toString();
        this.activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.responseBody = new String();
            // Turned back into JSON text so that "Action" and "message" can be read from it by
            // key.
            this.activity.responseBody = RestClient.createGson().toJson(response.body());
            if(DashboardHelper.getJsonString("Action", this.activity.responseBody).equals("1")) {
                this.activity.loadWishlist();
            }
            else {
                WishlistActivity activity0 = this.activity;
                activity0.errorMessage = DashboardHelper.getJsonString("message", activity0.responseBody);
                this.activity.showErrorDialog();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            // Unlike the checkout callbacks that only print, this one also shows the exception's
            // text in the error dialog.
            this.activity.errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
            this.activity.showErrorDialog();
        }
    }
}
