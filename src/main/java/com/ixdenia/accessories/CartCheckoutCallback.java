/*
 * Retrofit callback for a cart checkout request that first closes the info dialog. On a response
 * whose JSON field "Action" is "1" it reloads the activity's products. On any other response, or
 * on failure, it stores a message in the activity's errorMessage and shows the activity's error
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

public final class CartCheckoutCallback implements Callback<Object> {
    private final ActivityCategoryDetails activity;

    public CartCheckoutCallback(ActivityCategoryDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            ActivityCategoryDetails a = activity;
            a.responseBody = new String();
            // The body is turned back into a JSON string with RestClient's Gson so DashboardHelper
            // can read single fields from it.
            a.responseBody =RestClient.createGson().toJson(response.body());
            Log.d("cartcheckout",""+a.responseBody);
            if (DashboardHelper.getJsonString("Action", a.responseBody).equals("1")) {
                a.fetchProducts();
            } else {
                a.errorMessage = DashboardHelper.getJsonString("message", a.responseBody);
                a.showErrorDialog();
            }
        } catch (Exception er1) {
            er1.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable th2) {
        // On a failed call the info dialog is dismissed and the error dialog is shown.
        DialogManager.getInstance().dismissInfo();
        activity.errorMessage = th2.getMessage() != null ? th2.getMessage() : th2.toString();
        activity.showErrorDialog();

    }

}
