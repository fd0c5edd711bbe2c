/*
 * Handles the international courier search response. It re-serializes the body with Gson and reads
 * its Action code. On "1" it saves the entered origin and weight to the session, turns each "data"
 * entry into a string map marked with status "false", and publishes the list to the shared session
 * store. It then opens the group list screen. Any other code, or a transport failure, dismisses
 * the loading dialog and shows the no-results state.
 */
package app.courier.ui;

import android.content.Intent;
import android.util.Log;

import session.SessionStore;
import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;
import com.ixdenia.courier.Couriergrouplist;
import com.ixdenia.courier.InternationalCourier;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import network.ApiCallback;
import network.ApiResponse2;

public final class InternationalCourierCallback implements ApiCallback<Object> {
    public final InternationalCourier courier;

    public InternationalCourierCallback(InternationalCourier courier) {
        this.courier = courier;
    }

    @Override
    public final void onResponse(ApiResponse2<Object> response) {
        try {
            // Cleared first so that if serialization throws, the fields hold empty strings rather
            // than the previous response's values.
            courier.responseJson = "";
            courier.actionCode = "";

            courier.responseJson = RestClient.createGson().toJson(response.body);
            courier.actionCode = DashboardHelper.getJsonString("Action", courier.responseJson);

            Log.d("destinca", "" + courier.responseJson);

            // Only the exact string "1" counts as success; every other value takes the no-results
            // path.
            if (courier.actionCode.equals("1")) {
                courier.sessionManager.putValue("fromvalue", courier.fromInput.getText().toString());
                courier.sessionManager.putValue("weightvalue", courier.weightInput.getText().toString());

                JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", courier.responseJson);

                // With no data entries courierRows is not rebuilt, so the session store receives
                // whatever list the activity already held.
                if (dataArray != null && dataArray.length() > 0) {
                    courier.courierRows = new ArrayList<>();
                    HashMap<String, String> row = new HashMap<>();
                    for (int i = 0; i < dataArray.length(); i++) {
                        JsonObjectWrapper dataObject = DashboardHelper.getJsonObjectAt(dataArray, i);
                        HashMap<String, String> myDataRow = (HashMap<String, String>) RestClient.createGson().fromJson(dataObject.toString(), new CourierMapTypeToken().getType());
                        // Every row starts with "status" set to "false", overwriting any status
                        // value that came from the server.
                        myDataRow.put("status", "false");
                        courier.courierRows.add(myDataRow);
                    }
                }

                // The list is placed in the singleton before the next screen is started, so it is
                // already set when that screen opens.
                SessionStore.getInstance().courierResults = courier.courierRows;
                courier.startActivity(new Intent(courier, Couriergrouplist.class));
                courier.loadingDialog.dismiss();
            } else {
                courier.loadingDialog.dismiss();
                courier.showNoResults();
            }
        } catch (Exception e) {
            // The catch only prints the trace; an exception before either dismiss call leaves the
            // loading dialog showing.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        courier.loadingDialog.dismiss();
        courier.showNoResults();
    }
}
