/*
 * Retrofit callback for the filters request: the body is turned back into JSON text with Gson,
 * logged, and its "message" shown in a success dialog whose button is handled by
 * FiltersDismissCallback. A failure only closes the info dialog.
 */
package app.ui;

import android.util.Log;

import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.EcommerceFiltersFragment;

import app.prefs.DialogManager;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FiltersResponseCallback
implements Callback<Object> {
    public final EcommerceFiltersFragment host;

    public FiltersResponseCallback(final EcommerceFiltersFragment host) {
        this.host = host;
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        try {
            // filterLabel receives the whole JSON reply text, not a label.
            this.host.filterLabel = "";
            this.host.filterLabel = RestClient.createGson().toJson(response.body());
            DialogManager.getInstance().dismissInfo();
            Log.d("filterresponse", "" + this.host.filterLabel);
            // If reading "message" throws, filterTitle keeps its earlier value and the success
            // dialog still opens with it.
            try {
                this.host.filterTitle = new JsonObjectWrapper(this.host.filterLabel).getString("message");
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            DialogManager.getInstance().showSuccess(this.host, this.host.filterTitle, "", "Ok", new FiltersDismissCallback(this.host));
            DialogManager.getInstance().dismissInfo();
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }
}
