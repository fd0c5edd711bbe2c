/*
 * Handles a wishlist-change call for WishlistActivity. Both outcomes first dismiss the
 * DialogManager info dialog. The response body is re-serialized into responseBody. An Action of
 * "1" reloads the list through loadWishlist; any other value copies the server message into
 * errorMessage and shows the error dialog.
 */
package com.ixdenia.accessories;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class WishlistCallback implements Callback<Object> {
    public final WishlistActivity activity;

    public WishlistCallback(WishlistActivity wishlistActivity) {
        this.activity = wishlistActivity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // A failed call dismisses the info dialog and shows the error dialog.
        DialogManager.getInstance().dismissInfo();
        // Uses toString() when the throwable has no message, so errorMessage still gets text.
        this.activity.errorMessage = th.getMessage() != null ? th.getMessage() : th.toString();
        this.activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.responseBody = new String();
            this.activity.responseBody = RestClient.createGson().toJson(response.body());
            if (DashboardHelper.getJsonString("Action", this.activity.responseBody).equals("1")) {
                this.activity.loadWishlist();
            } else {
                this.activity.errorMessage = DashboardHelper.getJsonString("message", this.activity.responseBody);
                this.activity.showErrorDialog();
            }
        } catch (Exception e) {
            // Exceptions from parsing or from loadWishlist land here and get the same message
            // fallback.
            e.printStackTrace();
            this.activity.errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
            this.activity.showErrorDialog();
        }
    }
}
