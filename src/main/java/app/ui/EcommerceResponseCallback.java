/*
 * Handles the reply to a request from the e-commerce filters fragment. The body is turned back
 * into JSON text and stored in filterLabel, and its "message" becomes filterTitle. A success
 * dialog with that title is then shown, with a FiltersDismissCallback for the same fragment. The
 * info dialog is dismissed on both success and failure.
 */
package app.ui;

import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.EcommerceFiltersFragment;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EcommerceResponseCallback implements Callback<Object> {
    public final EcommerceFiltersFragment fragment;

    public EcommerceResponseCallback(EcommerceFiltersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Cleared first, so filterLabel holds an empty string rather than the previous reply
            // if serialising throws.
            this.fragment.filterLabel = "";
            this.fragment.filterLabel = RestClient.createGson().toJson(response.body());
            DialogManager.getInstance().dismissInfo();
            try {
                // If parsing fails or "message" is missing, no success dialog is shown.
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(this.fragment.filterLabel);
                this.fragment.filterTitle = jsonObject.getString("message");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            DialogManager.getInstance().showSuccess(this.fragment, this.fragment.filterTitle, "", "Ok", new FiltersDismissCallback(this.fragment));
            DialogManager.getInstance().dismissInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failed request only closes the info dialog; no message is shown.
        DialogManager.getInstance().dismissInfo();

    }


}
