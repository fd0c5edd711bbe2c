/*
 * Handles a status reply for the WhatsApp flow. On "Success" it closes the bottom sheet, shows the
 * returned message in otpMessageText, stores the returned txn_id in the session store under
 * "whatsapptxnid" and resets the timer on the WhatsApp dialog. Any other status shows the message
 * through showErrorSheet.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentSeperateActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.listeners.AppUtils;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WhatsappStatusCallback implements Callback<Object> {
    public final InvestmentSeperateActivity activity;

    public WhatsappStatusCallback(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            activity.responseJson = "";
            activity.responseJson = RestClient.createGson().toJson(response.body());
            String status = DashboardHelper.getJsonString("status", activity.responseJson);
            if (status.equals("Success")) {
                activity.bottomSheetDialog.dismiss();
                // The response text is parsed again as an object, because txn_id is read from it
                // directly rather than through DashboardHelper.
                JsonObjectWrapper object = new JsonObjectWrapper(activity.responseJson);
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.otpMessageText.setText(activity.message);
                activity.sessionStore.putText("whatsapptxnid", object.getString("txn_id"));
                activity.resetWhatsappTimer(activity.whatsappDialog);
            } else {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showErrorSheet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // On failure both the progress dialog and the sheet are closed, and any stored txn_id is
        // left unchanged.
        DialogManager.getInstance().dismissInfo();
        AppUtils.dismissSheet(activity.bottomSheetDialog);
    }

}
