/*
 * Receives the provider list from the Retrofit call and builds the grid. The response body is
 * turned back into JSON text, and its data array is parsed item by item into ordered maps. Those
 * maps become a new ProviderAdapter on the activity's RecyclerView, laid out as a three-column
 * vertical grid. Any exception on this path goes to onFailure, which closes the loading dialog and
 * shows an error dialog whose OK button dismisses it through HideLoadingCallback.
 */
package app.spay;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.spaydata.SpayDataActivity;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class ProvidersCallback implements Callback<Object> {
    public final SpayDataActivity activity;

    public ProvidersCallback(SpayDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // The body arrives as a plain Object, so it is re-serialised with Gson to get JSON text
        // that DashboardHelper can search by key; the text is also kept on the activity.
        activity.searchText = RestClient.createGson().toJson(response.body());
        try {
            DialogManager.getInstance().dismissInfo();
            // The list is replaced before parsing starts, so an exception partway through leaves
            // the activity holding only the rows parsed so far.
            activity.spayItems = new ArrayList<>();
            ArrayList<HashMap<String, String>> fieldRes = new ArrayList<>();
            JsonArrayWrapper jArray = DashboardHelper.getJsonArrayFromString( "data", activity.searchText);
            HashMap<String, String> mapItem = new LinkedHashMap<>();

            for (int index = 0; index < jArray.size(); ++index) {
                JsonObjectWrapper jResponse = DashboardHelper.getJsonObjectAt(jArray, index);
                // Each array element is parsed on its own through LinkedHashMapTypeToken, keeping
                // key order; the map created before the loop is replaced on every pass.
                mapItem = RestClient.createGson().fromJson(jResponse.toString(), new LinkedHashMapTypeToken().getType());
                activity.spayItems.add(mapItem);
            }
            activity.providerAdapter = new ProviderAdapter(activity, activity.spayItems);
            activity.recyclerView.setAdapter(activity.providerAdapter);
            activity.providerAdapter.notifyDataSetChanged();
            activity.getApplicationContext();
            // Three spans per row, so for example 7 providers fill rows of 3, 3 and 1.
            LinearLayoutManager mLayoutManager = new GridLayoutManager(activity.getApplicationContext(), 3);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            activity.recyclerView.setLayoutManager(mLayoutManager);


        } catch (Exception e) {
            // Parse errors are logged and shown with the same error dialog as a network failure.
            e.printStackTrace();
            onFailure(call, e);
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        // A new ErrorDialog replaces appConfig on each failure, and HideLoadingCallback dismisses
        // whichever dialog appConfig holds when OK is pressed.
        activity.appConfig = new ErrorDialog(activity);
        activity.appConfig.setTitle("Oops");
        activity.appConfig.setMessage(null);
        activity.appConfig.showOkButton();
        activity.appConfig.setOnOkClick(new HideLoadingCallback(activity));
        activity.appConfig.show();
    }
}
