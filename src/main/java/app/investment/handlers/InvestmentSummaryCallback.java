/*
 * Handles the server reply for an investment summary request made by InvestmentSeperateActivity.
 * It has the same flow as the detail callback. It stores the body as JSON, resets rechargeValues,
 * fills it from "data" on status "Success" and then opens the skip-style confirm popup. Any other
 * status shows the error sheet with the server message.
 */
package app.investment.handlers;

import listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentSeperateActivity;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class InvestmentSummaryCallback implements Callback<Object> {

    public final InvestmentSeperateActivity activity;

    public InvestmentSummaryCallback(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        InvestmentSeperateActivity c = activity;
        try {
            DialogManager.getInstance().dismissInfo();

            c.responseJson = "";
            c.responseJson = RestClient.createGson().toJson(response.body());
            String jsonString = DashboardHelper.getJsonString("status", c.responseJson);
            // The map is reset before the status is checked, so a non-success reply, or a data
            // object with no keys, leaves an empty ordered map.
            c.rechargeValues = new LinkedHashMap();

            if (jsonString.equals("Success")) {
                c.bottomSheetDialog.dismiss();

                c.message = DashboardHelper.getJsonString("message", c.responseJson);

                new JsonObjectWrapper(c.responseJson);
                ArrayList dataList = new ArrayList();
                JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(c.responseJson);
                JsonObjectWrapper dataObject = jsonObjectWrapper.getObject("data");
                for (int i = 0; i < dataObject.names().length(); i++) {
                     // The whole data object is reparsed on each pass, so the last pass sets the
                     // final map, and with no keys the empty LinkedHashMap stays.
                     c.rechargeValues = (HashMap) RestClient.createGson().fromJson(dataObject.toString(), new SummaryDataTypeToken().getType());
                }

                if (jsonObjectWrapper.has("return_data")) {
                    JsonObjectWrapper returnObject = jsonObjectWrapper.getObject("return_data");
                    for (int i2 = 0; i2 < returnObject.names().length(); i2++) {
                         // The return values are parsed but stay local to the loop.
                         HashMap returnValues = (HashMap) RestClient.createGson().fromJson(returnObject.toString(), new SummaryReturnTypeToken().getType());
                    }
                }
                c.showConfirmPopupWithSkip();

            } else {
                c.message = DashboardHelper.getJsonString("message", c.responseJson);
                c.showErrorSheet();
            }

        } catch (Exception e) {
            // An exception here is only logged; no sheet is closed or shown, and the info dialog
            // stays closed only if the first line ran.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        InvestmentSeperateActivity c = activity;
        // Only the bottom sheet closes when the network fails.
        AppUtils.dismissSheet(c.bottomSheetDialog);
    }
}
