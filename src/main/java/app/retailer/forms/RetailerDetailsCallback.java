/*
 * Handles the reply to a retailer-details request. On Action 1 it stores charge_amt, parses the
 * data object into a string map, hides the soft keyboard and opens the recharge popup with that
 * map. Action 0 and any unknown value show the server message as an error, and Action 5 passes the
 * message to resetAndRestartApp. Both callbacks dismiss the waiting dialog first. Exceptions are
 * printed with no further feedback.
 */
package app.retailer.forms;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.searchapp.RetalerAddRetailer;

import app.prefs.DialogManager;
import app.prefs.DashboardHelper;

import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetailerDetailsCallback implements Callback<Object> {

    public final RetalerAddRetailer activity;

    public RetailerDetailsCallback(RetalerAddRetailer activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A transport failure only hides the waiting dialog; no error is shown.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {

        RetalerAddRetailer act = this.activity;

        try {
            DialogManager.getInstance().dismissInfo();

            // Cleared before reassigning, so if serialization throws, the activity holds an empty
            // string rather than an earlier reply.
            act.responseJson = "";

            // Converting response to String
            act.responseJson = RestClient
                    .createGson()
                    .toJson(response.body());

            HashMap<String, String> temMap =
                    new HashMap<String, String>();

            ArrayList<HashMap<String, String>> list =
                    new ArrayList<HashMap<String, String>>();

            String action = DashboardHelper.getJsonString("Action", act.responseJson);

            if (action.equals("1")) {

                // confirm_recharge_msg holds the charge amount text read from the top level of the
                // reply.
                act.confirm_recharge_msg =
                        DashboardHelper.getJsonString("charge_amt", act.responseJson);

                JsonObjectWrapper json =
                        new JsonObjectWrapper(act.responseJson);

                JsonObjectWrapper data =
                        json.getObject("data");

                temMap = new HashMap<String, String>();

                // Each pass parses the same data object, so temMap ends up holding that object's
                // fields for any positive count; with a count of zero it stays the empty map set
                // just above.
                for (int i = 0; i < data.getArray().length(); i++) {

                    temMap =
                            RestClient
                                    .createGson()
                                    .fromJson(
                                            data.toString(),
                                            new HashMapTypeToken().getType()
                                    );
                }

                InputMethodManager inputMethodManager =
                        (InputMethodManager) act
                                .getApplicationContext()
                                .getSystemService(
                                        Context.INPUT_METHOD_SERVICE
                                );

                // Flag 0 hides the keyboard unconditionally so it does not cover the popup that
                // opens next.
                inputMethodManager.hideSoftInputFromWindow(
                        act.getWindow()
                           .getDecorView()
                           .getWindowToken(),
                        0
                );

                act.showRechargePopup(temMap, null);

            } else if (action.equals("0")) {

                // selectedParent holds the server message on every non-success branch.
                act.selectedParent =
                        DashboardHelper.getJsonString(
                                "message",
                                act.responseJson
                        );

                DashboardHelper.showError(act.selectedParent);

            } else if (action.equals("5")) {

                act.selectedParent =
                        DashboardHelper.getJsonString(
                                "message",
                                act.responseJson
                        );

                DashboardHelper.resetAndRestartApp(
                        act.selectedParent
                );

            } else {

                act.selectedParent =
                        DashboardHelper.getJsonString(
                                "message",
                                act.responseJson
                        );

                DashboardHelper.showError(act.selectedParent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
