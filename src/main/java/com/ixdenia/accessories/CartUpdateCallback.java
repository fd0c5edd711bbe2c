/*
 * Handles the reply to a cart update for ActivityCategoryDetails. The body is serialized back to
 * JSON, and its Action field decides between success and error. On success the cart badge shows
 * the returned cartcount, then a success dialog opens. In both cases the message field is stored
 * in the activity's errorMessage, because both dialogs take their text from there.
 */
package com.ixdenia.accessories;

import com.google.android.gms.measurement.internal.StoreCartUpdatedOkAction;
import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.view.View;

public final class CartUpdateCallback implements Callback<Object> {
    public final ActivityCategoryDetails activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        ActivityCategoryDetails details;
        try {
            DialogManager.getInstance().dismissInfo();
            details = this.activity;
            details.responseBody = new String();
            details = this.activity;
            String text = RestClient.createGson().toJson(response.body());
            details.responseBody = text;
            ActivityCategoryDetails current = this.activity;
            text = DashboardHelper.getJsonString("Action", current.responseBody);
            // Only the exact string "1" counts as success. Any other Action value takes the error
            // branch.
            if (text.equals("1")) {
                details = this.activity;
                text = DashboardHelper.getJsonString("message", details.responseBody);
                details.errorMessage = text;
                text = this.activity.responseBody;
                // The response is parsed a second time, as an object, only to read cartcount.
                JsonObjectWrapper cartData = new JsonObjectWrapper(text);
                this.activity.cartBadgeView.setVisibility(View.VISIBLE);
                text = cartData.getString("cartcount");
                this.activity.cartBadgeView.setText(text);
                details = this.activity;
                text = details.errorMessage;
                DialogManager.getInstance().showSuccess(this.activity, text, "", "Ok", new StoreCartUpdatedOkAction());
            } else {
                details = this.activity;
                text = DashboardHelper.getJsonString("message", details.responseBody);
                details.errorMessage = text;
                this.activity.showErrorDialog();
            }
        } catch (Exception ex) {
            // Parsing errors are only logged. The progress dialog was already closed at the top,
            // so the user sees no dialog at all.
            ex.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // On a network failure the progress dialog is closed and the error dialog is shown.
        DialogManager.getInstance().dismissInfo();
        this.activity.errorMessage = t.getMessage() != null ? t.getMessage() : t.toString();
        this.activity.showErrorDialog();
    }

    public CartUpdateCallback(ActivityCategoryDetails details) {
        this.activity = details;
    }
}
