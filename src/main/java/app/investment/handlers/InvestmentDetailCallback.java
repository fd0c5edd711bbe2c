/*
 * Handles the server reply for an investment detail request made by InvestmentSeperateActivity.
 * The response body is turned back into a JSON string and stored on the activity. On status
 * "Success" the "data" object is parsed into the activity's rechargeValues, "return_data" is
 * parsed when present, and the cancel-style confirm popup opens. Any other status, and any
 * exception while parsing, shows the activity's error sheet with the server message where there is
 * one.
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

public final class InvestmentDetailCallback implements Callback<Object> {

    public final InvestmentSeperateActivity activity;

    public InvestmentDetailCallback(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        InvestmentSeperateActivity c = activity;
        try {
            DialogManager.getInstance().dismissInfo();
            // The old response is cleared first, so the activity never keeps the previous reply
            // while the new one is being converted.
            c.responseJson = "";
            c.responseJson = RestClient.createGson().toJson(response.body());

            if (DashboardHelper.getJsonString("status", c.responseJson).equals("Success")) {
                c.bottomSheetDialog.dismiss();

                c.message = DashboardHelper.getJsonString("message", c.responseJson);
                new JsonObjectWrapper(c.responseJson);
                ArrayList<HashMap<String, Object>> listData = new ArrayList<>();
                JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(c.responseJson);
                JsonObjectWrapper jsonArray = jsonObjectWrapper.getObject("data");
                // Each pass parses the whole data object into the same map. When data has no keys
                // the body never runs, and rechargeValues keeps its earlier value.
                for (int i = 0; i < jsonArray.names().length(); i++) {
                    c.rechargeValues = (HashMap) RestClient.createGson().fromJson(jsonArray.toString(), new DetailDataTypeToken().getType());
                }

                if (jsonObjectWrapper.has("return_data")) {
                    JsonObjectWrapper jsonArrayData = jsonObjectWrapper.getObject("return_data");
                    // The parsed return data stays in a local variable and is not stored on the
                    // activity.
                    for (int i = 0; i < jsonArrayData.names().length(); i++) {
                         HashMap rechargeValues = (HashMap) RestClient.createGson().fromJson(jsonArrayData.toString(), new DetailReturnTypeToken().getType());
                    }
                }

                // The popup opens after rechargeValues and message are set, so it can read both.
                c.showConfirmPopupWithCancel();

            } else {
                c.message = DashboardHelper.getJsonString("message", c.responseJson);
                c.showErrorSheet();
            }
        } catch (Exception e) {
            // A parsing exception is logged, the bottom sheet is closed and the error sheet is shown.
            e.printStackTrace();
            AppUtils.dismissSheet(c.bottomSheetDialog);
            c.showErrorSheet();

        }
    }

    /**
     * A network failure closes the info dialog and the bottom sheet and shows no message.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        InvestmentSeperateActivity c = activity;
        // Both the info dialog and the bottom sheet close, so neither stays open after a network
        // error.
        DialogManager.getInstance().dismissInfo();
        AppUtils.dismissSheet(c.bottomSheetDialog);
    }
}
