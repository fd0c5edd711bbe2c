/*
 * Processes a reply for InvestmentSeperateActivity. The body is re-serialized to JSON with the
 * RestClient Gson and saved as responseJson, and the status field in that text chooses the next
 * view. "Success" closes the bottom sheet and hands the message to showErrorDialog. Any other
 * value keeps the sheet and shows the message with showErrorSheet.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentSeperateActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class ActivityStatusRefreshCallback implements Callback<Object> {
    public final InvestmentSeperateActivity activity;

    public ActivityStatusRefreshCallback(InvestmentSeperateActivity investmentSeperateActivity) {
        this.activity = investmentSeperateActivity;
    }

    @Override
    public final void onResponse(Call<Object> response, Response<Object> sender) {
        try {
            DialogManager.getInstance().dismissInfo();
            InvestmentSeperateActivity activity = this.activity;
            activity.responseJson = "";
            Object body = sender.body();
            Object obj = body;
            activity.responseJson = RestClient.createGson().toJson(obj);
            // The branch is decided from the stored text written just above, not from the body
            // object, so both share one source.
            String status = DashboardHelper.getJsonString("status", activity.responseJson);
            if (status.equals("Success")) {
                activity.bottomSheetDialog.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showErrorDialog();
            } else {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showErrorSheet();
            }
        } catch (Exception e) {
            // Exceptions are printed and dropped, so the activity keeps whatever message it held
            // before this reply.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> response, Throwable throwable) {
        // A transport failure closes the info dialog and the bottom sheet. No message is shown.
        DialogManager.getInstance().dismissInfo();
        AppUtils.dismissSheet(activity.bottomSheetDialog);
    }
}
