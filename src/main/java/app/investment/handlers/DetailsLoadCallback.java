/*
 * Handles the reply to a request sent for InvestmentSeperateActivity, such as the one from
 * ReasonSubmitClickListener. On "Success" it closes the bottom sheet, keeps the message, and
 * parses the reply's data object into rechargeValues before opening the confirm popup. Any other
 * status shows the message with showErrorSheet. A parsing exception also opens the error sheet.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentSeperateActivity;

import java.lang.reflect.Type;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import json.JsonObjectWrapper;
import app.listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class DetailsLoadCallback implements Callback<Object> {
    public final InvestmentSeperateActivity activity;

    public DetailsLoadCallback(InvestmentSeperateActivity investmentSeperateActivity) {
        this.activity = investmentSeperateActivity;
    }

    @Override
    public final void onResponse(Call<Object> response, Response<Object> sender) {
        // The activity is read outside the try so the catch block can still show the error sheet.
        InvestmentSeperateActivity activity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            activity.responseJson = "";
            Object body = sender.body();
            Object obj = body;
            activity.responseJson = RestClient.createGson().toJson(obj);
            String status = DashboardHelper.getJsonString("status", activity.responseJson);
            if (status.equals("Success")) {
                activity.bottomSheetDialog.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                // The reply text is parsed a second time here to reach its data object, separately
                // from the status and message lookups.
                JsonObjectWrapper dataObject = new JsonObjectWrapper(activity.responseJson)
                        .getObject("data");
                // The loop runs once per element of getArray, and every pass converts the whole
                // data object, so rechargeValues ends as that object's map after one or more
                // passes and is left unchanged when the array is empty.
                for (int i = 0; i < dataObject.getArray().length(); ++i) {
                    String dataJson = dataObject.toString();
                    Type mapType = new DetailsMapTypeToken().getType();
                    activity.rechargeValues = (HashMap) RestClient.createGson().fromJson(dataJson, mapType);
                }
                // The popup opens only after rechargeValues is set, so it sees the values from
                // this reply.
                activity.showConfirmPopup();
            } else {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showErrorSheet();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // message is not changed here, so the sheet shows the last message set, which is this
            // reply's message if the failure came after it was read.
            activity.showErrorSheet();
        }
    }

    @Override
    public final void onFailure(Call<Object> response, Throwable throwable) {
        // A transport failure closes the info dialog and the bottom sheet.
        DialogManager.getInstance().dismissInfo();
        // No message is shown for a transport failure.
        AppUtils.dismissSheet(activity.bottomSheetDialog);
    }
}
