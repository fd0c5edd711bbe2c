/*
 * Retrofit callback for PinFragment's stock reversal update. On a reply it closes the info dialog,
 * stores the body as JSON in responseText and acts on its "Action" value. On failure it only
 * closes the dialog. It shares responseText and messageText with StockReversalCallback on the same
 * fragment.
 */
package app.ui;

import android.util.Log;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;

public final class ReversalUpdateCallback implements retrofit2.Callback<Object> {
    public final PinFragment fragment;

    public ReversalUpdateCallback(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        PinFragment fragment = this.fragment;
        try {
            DialogManager.getInstance().dismissInfo();
            fragment.responseText = "";
            fragment.responseText = RestClient.createGson().toJson(response.body());
            Log.d("stockreversal",fragment.responseText+"");
            String actionName= DashboardHelper.getJsonString("Action",fragment.responseText);
            if(actionName.equals("1")){
                fragment.messageText = DashboardHelper.getJsonString("message",fragment.responseText);
                // Code "1" asks the fragment to fetch the status again, then shows its success
                // message.
                fragment.fetchStockReversalStatus();
                fragment.showSuccessMessage();
            }else if(actionName.equals("5")){
                fragment.messageText = DashboardHelper.getJsonString("message",fragment.responseText);
                DashboardHelper.showError(fragment.messageText);
                // For code "5" and every other non-"1" code, the switch is reset from the saved
                // value: "Active" checks it and anything else unchecks it. The switch then shows
                // the stored state rather than the one just toggled.
                if(fragment.sessionPrefs.getText("sreversal").equals("Active")){
                    fragment.stockReversalSwitch.setChecked(true);
                }
                else {
                    fragment.stockReversalSwitch.setChecked(false);
                }
            }
            else{
                fragment.messageText = DashboardHelper.getJsonString("message",fragment.responseText);
                DashboardHelper.showError(fragment.messageText);
                if(fragment.sessionPrefs.getText("sreversal").equals("Active"))
                {
                    fragment.stockReversalSwitch.setChecked(true);
                }
                else {
                    fragment.stockReversalSwitch.setChecked(false);
                }
                // Only codes other than "1" and "5" also clear stockReversalFlag.
                fragment.stockReversalFlag = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        // A failed call leaves the switch as it was toggled.
        DialogManager.getInstance().dismissInfo();
    }
}
