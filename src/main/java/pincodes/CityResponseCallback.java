/*
 * Retrofit callback that handles the city lookup. It dismisses the info dialog, turns the response
 * body back into a JSON string with Gson and branches on its Action field. Action 1 rebuilds
 * activity.cityList from the data array, shares it through SessionStore and shows the city layout.
 * Action 5 hands the message to DashboardHelper.resetAndRestartApp, and any other value shows the
 * message through showErrorMessage.
 */
package pincodes;

import android.util.Log;
import android.view.View;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.availablepincodes.AvaialablePinCodesActivity;
import com.ixdenia.items.BankItem;

import json.JsonArrayWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

// Callback for city/state response
public final class CityResponseCallback implements Callback<Object> {
    public final AvaialablePinCodesActivity activity;

    public CityResponseCallback(AvaialablePinCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            activity.message = "";
            DialogManager.getInstance().dismissInfo();
            activity.responseJson = "";
            // The body is re-serialized so DashboardHelper can read fields from one string;
            // responseJson and message are activity fields, so each response overwrites the
            // previous values.
            activity.responseJson = RestClient.createGson().toJson(response.body());
            Log.d("cityfilter", "" + activity.responseJson);
            String action = DashboardHelper.getJsonString("Action", activity.responseJson);

            if (action.equals("1")) {
                activity.cityList = new ArrayList<>();
                JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", activity.responseJson);
                // A missing or empty data array leaves cityList empty, and neither SessionStore
                // nor the layout visibility is touched.
                if (dataArray != null && dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        BankItem bankItem = new BankItem();
                        bankItem.city = dataArray.getObject(i).getString("city");
                        bankItem.state = dataArray.getObject(i).getString("state");
                        bankItem.stateCode = dataArray.getObject(i).getString("state_code");
                        activity.cityList.add(bankItem);
                    }
                    // SessionStore gets the same list object as the activity, not a copy.
                    SessionStore.getInstance().cityList = activity.cityList;
                    activity.cityLayout.setVisibility(View.VISIBLE);
                }
            } else if (action.equals("5")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showErrorMessage();
            }
        } catch (Exception e) {
            // Parse errors are printed and reported, and the progress dialog has already been dismissed.
            e.printStackTrace();
            activity.message = "Something went wrong. Please try again.";
            activity.showErrorMessage();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A network failure only closes the dialog; no message is shown and cityList keeps its
        // previous contents.
        DialogManager.getInstance().dismissInfo();
    }
}
