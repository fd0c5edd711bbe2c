/*
 * Handles the reply to a save-to-wishlist request from the checkout activity. Every outcome first
 * dismisses the info dialog. An "Action" of "1" reloads the cart. A different Action, a failed
 * call or an exception while handling the reply puts a message in errorMessage and shows the error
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

public final class SaveWishCallback implements Callback<Object> {
    public final StarCeckoutActivity activity;

    public SaveWishCallback(StarCeckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A failed call dismisses the info dialog and shows the error dialog.
        DialogManager.getInstance().dismissInfo();
        this.activity.errorMessage = t.getMessage() != null ? t.getMessage() : t.toString();
        this.activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.response = new String();
            // Turned back into JSON text so that DashboardHelper can read "Action" and "message"
            // from it by name.
            this.activity.response = RestClient.createGson().toJson(response.body());
            Log.d("savewish", "" + this.activity.response);
            // Only the exact string "1" reloads the cart; any other value, such as "0", shows the
            // server's message instead.
            if(DashboardHelper.getJsonString("Action", this.activity.response).equals("1")) {
                this.activity.loadCart();
            }
            else {
                StarCeckoutActivity activity = this.activity;
                activity.errorMessage = DashboardHelper.getJsonString("message", activity.response);
                this.activity.showErrorDialog();
            }
        }
        catch(Exception e) {
            // Parse errors are printed and shown in the error dialog; the info dialog is already
            // dismissed by this point.
            e.printStackTrace();
            this.activity.errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
            this.activity.showErrorDialog();
        }
    }
}
