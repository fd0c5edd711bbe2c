/*
 * Retrofit callback for the pin-code lookup. It dismisses the info dialog, re-serializes the body
 * with Gson and branches on its Action field. Action 1 turns every object in the data array into a
 * map and collects the maps in activity.pinCodeList and SessionStore. It then either attaches a
 * new adapter to the visible RecyclerView or, when the list is empty, hides it and toasts No data
 * Found. Action 5 restarts the app with the message, and other values show it as an error.
 */
package pincodes;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.availablepincodes.AvaialablePinCodesActivity;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

// Callback for pin code response
public final class PinCodeResponseCallback implements Callback<Object> {
    public final AvaialablePinCodesActivity activity;

    public PinCodeResponseCallback(AvaialablePinCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            activity.message = "";
            DialogManager.getInstance().dismissInfo();
            activity.responseJson = "";
            activity.responseJson = RestClient.createGson().toJson(response.body());
            Log.d("cityfilter", "" + activity.responseJson);
            String action = DashboardHelper.getJsonString("Action", activity.responseJson);

            if (action.equals("1")) {
                // The session list is cleared before parsing, so if an entry fails to parse the
                // session holds null rather than the previous result.
                SessionStore.getInstance().pinCodeList = null;
                activity.pinCodeList = new ArrayList<>();
                JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", activity.responseJson);
                HashMap map = new HashMap<>();
                for (int i = 0; i < dataArray.length(); i++) {
                    JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectAt(dataArray, i);
                    // Each object is printed back to JSON and parsed by Gson into its own HashMap
                    // using HashMapTypeToken, so every row is a separate map of field name to
                    // value.
                    map = (HashMap) RestClient.createGson().fromJson(jsonObject.toString(), new HashMapTypeToken().getType());
                    activity.pinCodeList.add(map);
                }
                SessionStore.getInstance().pinCodeList = activity.pinCodeList;
                // The size check separates the list from the empty-state path: a data array with
                // zero entries leads to the toast.
                if (SessionStore.getInstance().pinCodeList != null && SessionStore.getInstance().pinCodeList.size() > 0) {
                    activity.pinCodeRecyclerView.setVisibility(View.VISIBLE);
                    // A new adapter is built and set on every successful response.
                    activity.pinCodeAdapter = new AvaialablePinCodesActivity.PinCodeAdapter(SessionStore.getInstance().pinCodeList, activity);
                    activity.pinCodeRecyclerView.setAdapter(activity.pinCodeAdapter);
                    activity.pinCodeAdapter.notifyDataSetChanged();
                } else {
                    activity.pinCodeRecyclerView.setVisibility(View.GONE);
                    Toast.makeText(activity, "No data Found", Toast.LENGTH_SHORT).show();
                }
            } else if (action.equals("5")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showErrorMessage();
            }
        } catch (Exception e) {
            // Errors are printed, the list is hidden and the empty-state toast is shown.
            e.printStackTrace();
            activity.pinCodeRecyclerView.setVisibility(View.GONE);
            Toast.makeText(activity, "No data Found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A network failure only closes the dialog; the list keeps whatever it showed before.
        DialogManager.getInstance().dismissInfo();
    }
}
