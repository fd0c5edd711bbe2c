/*
 * Handles the reply to placing an order from the summary screen. A failed call shows a fixed
 * "Order not placed" error. Any reply clears the notes field. When Action is "1", the "data"
 * object is read into a list of single-entry maps and into one full key-to-value map. That map
 * goes to showConfirmPopup, and then a success dialog appears whose button runs
 * NavigateToReportListener. Any other Action shows the server's message as an error.
 */
package com.ixdenia.accessories;

import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class SummaryCallback implements Callback<Object> {
    public final FinalSummary summary;

    public SummaryCallback(FinalSummary summary) {
        this.summary = summary;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        // A fixed text is shown here instead of the throwable's message.
        this.summary.errorMessage = "Order not placed. Please check your connection and try again.";
        this.summary.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.summary.response = new String();
            this.summary.response = RestClient.createGson().toJson(response.body());
            // Notes are cleared before Action is checked, so they are dropped on a rejected order
            // too.
            this.summary.notesInput.setText("");

            if(DashboardHelper.getJsonString("Action", this.summary.response).equals("1")) {
                this.summary.cachedItems = new ArrayList<>();
                JsonObjectWrapper data = new JsonObjectWrapper(this.summary.response).getObject("data");
                this.summary.extraParams = new HashMap<>();
                this.summary.errorMessage = DashboardHelper.getJsonString("message", this.summary.response);
                // Each item of getArray is used as a key whose value is then looked up. For keys a
                // and b, cachedItems ends up as [{a: value of a}, {b: value of b}].
                for(int i = 0; i < data.getArray().length(); ++i) {
                    HashMap<String, String> cartItem = new HashMap<>();
                    String key = data.getArray().getItem(i).toString();
                    String value = data.getValue(key).toString();
                    // The whole data object is parsed again on each pass, so extraParams ends up
                    // holding every field. With no keys the loop does not run, and extraParams
                    // stays the empty map created above.
                    this.summary.extraParams = (HashMap) RestClient.createGson().fromJson(data.toString(), new HashMapTypeToken().getType());
                    cartItem.put(key, value);
                    this.summary.cachedItems.add(cartItem);
                }
                // The confirm popup is opened before the success dialog, and both use this one
                // response.
                this.summary.showConfirmPopup(this.summary.extraParams);
                DialogManager.getInstance().showSuccess(this.summary, this.summary.errorMessage, "", "Ok", new NavigateToReportListener(this.summary));
            }
            else {
                FinalSummary finalSummary = this.summary;
                finalSummary.errorMessage = DashboardHelper.getJsonString("message", finalSummary.response);
                this.summary.showErrorDialog();
            }
        }
        catch(Exception e) {
            // Exceptions are only printed, so a success body that cannot be read shows no dialog
            // at all.
            e.printStackTrace();
        }
    }
}
