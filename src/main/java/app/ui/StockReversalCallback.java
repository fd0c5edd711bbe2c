/*
 * Retrofit callback that loads PinFragment's stock reversal status. It closes the info dialog,
 * stores the body as JSON in responseText and branches on "Action". "1" saves the "sreversal"
 * value and syncs stockReversalFlag and the switch with it. "5" shows the message as an error, and
 * any other code passes it to resetAndRestartApp.
 */
package app.ui;

import android.util.Log;

import app.prefs.DialogManager;
import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;

public final class StockReversalCallback implements retrofit2.Callback<Object> {
    public final PinFragment fragment;

    public StockReversalCallback(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        PinFragment pinFragment = this.fragment;
        try{
            DialogManager.getInstance().dismissInfo();
            pinFragment.responseText = new String();
            pinFragment.responseText = RestClient.createGson().toJson(response.body());
            Log.d("stockreversal", pinFragment.responseText + "");
            String actionName = DashboardHelper.getJsonString("Action", pinFragment.responseText);
            if (actionName.equals("1")) {
                JsonObjectWrapper stockreversal = new JsonObjectWrapper(pinFragment.responseText);
                // The value is saved first and then read back, so the switch follows what
                // sessionPrefs now holds.
                pinFragment.sessionPrefs.putText("sreversal", stockreversal.getString("sreversal"));
                // "Active" gives the flag "check" and a checked switch; any other value gives an
                // empty flag and an unchecked switch.
                if (pinFragment.sessionPrefs.getText("sreversal").equals("Active")) {
                    pinFragment.stockReversalFlag = "check";
                    pinFragment.stockReversalSwitch.setChecked(true);
                } else {
                    pinFragment.stockReversalFlag = "";
                    pinFragment.stockReversalSwitch.setChecked(false);
                }
            } else if(actionName.equals("5")){
                pinFragment.messageText = DashboardHelper.getJsonString("message", pinFragment.responseText);
                DashboardHelper.showError(pinFragment.messageText);
            } else {
                pinFragment.messageText = DashboardHelper.getJsonString("message", pinFragment.responseText);
                DashboardHelper.resetAndRestartApp(pinFragment.messageText);
            }
        } catch (Exception e) {
            // Parse or handling errors are printed and not rethrown, leaving the fragment's fields
            // as they were up to that point.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }
}
