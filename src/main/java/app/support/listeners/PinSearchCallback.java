/*
 * Handles the Search_Pin reply that PinSearchClickListener requests. When Action is "1", it closes
 * the filter sheet and parses the data array into rechargeData through Gson and MapTypeToken. It
 * then opens the recharge popup with that map. For any other Action, it shows the server message
 * and closes the sheet. The map left in rechargeData is what PinAddClickListener later sends.
 */
package app.support.listeners;

import android.util.Log;

import app.listeners.AppUtils;
import app.net.ApiCallback;
import app.net.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.customersupport.CollectionReportActivity;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.LinkedHashMap;

public final class PinSearchCallback implements ApiCallback<Object> {
    public final CollectionReportActivity activity;

    public PinSearchCallback(CollectionReportActivity activity) {
        this.activity = activity;
    }

    @Override public void onResponse(ApiResponse2<Object> response) {
        CollectionReportActivity a = activity;
        try {
            DialogManager.getInstance().dismissInfo();
            a.responseBody = "";
            a.responseBody = RestClient.createGson().toJson(response.body);
            // Logs the raw JSON under the pincodesearch tag.
            Log.d("pincodesearch", "" + a.responseBody);
            if(DashboardHelper.getJsonString("Action", a.responseBody).equals("1")) {
                a.filterDialog.dismiss();
                JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", a.responseBody);
                // A missing or empty data array closes the sheet but opens no popup.
                if(data != null && data.length() > 0) {
                    // Each loop pass replaces rechargeData, so after three entries it holds only
                    // the third one's map.
                    a.rechargeData = new LinkedHashMap<>();
                    for(int i = 0; i < data.length(); i++) {
                        JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(data, i);
                        // MapTypeToken supplies the generic type, so Gson builds a LinkedHashMap
                        // that keeps the JSON key order; numeric values become Double.
                        a.rechargeData = RestClient.createGson().fromJson(obj.toString(),
                                new MapTypeToken().getType());
                    }
                    a.showRechargePopup(a.rechargeData, "");
                }
            } else {
                a.errorMessage = DashboardHelper.getJsonString("message", a.responseBody);
                // The message dialog is shown before the sheet is dismissed.
                a.showMessageDialog();
                a.filterDialog.dismiss();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * On a transport failure, the wait dialog and the filter sheet are closed.
     */
    @Override public void onFailure(Throwable t) {
        DialogManager.getInstance().dismissInfo();
        AppUtils.dismissSheet(activity.filterDialog);
    }
}
