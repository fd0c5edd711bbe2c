/*
 * Handles the reply to a request sent for InvestmentSeperateActivity. The reply body is turned
 * back into JSON text with the RestClient Gson and stored as the activity's responseJson. Its
 * status field then picks what the activity shows: on "Success" the bottom sheet is closed and the
 * reply message goes to showErrorDialog, and on any other status the sheet stays open and the
 * message goes to showErrorSheet.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentSeperateActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class ActivityStatusCallback implements Callback<Object> {
    public final InvestmentSeperateActivity activity;

    public ActivityStatusCallback(InvestmentSeperateActivity investmentSeperateActivity) {
        this.activity = investmentSeperateActivity;
    }

    @Override
    public final void onResponse(Call<Object> response, Response<Object> sender) {
        try {
            DialogManager.getInstance().dismissInfo();
            InvestmentSeperateActivity activity = this.activity;
            // responseJson is cleared first, so if toJson throws, the activity keeps an empty
            // string rather than an earlier reply.
            activity.responseJson = "";
            Object body = sender.body();
            Object obj = body;
            activity.responseJson = RestClient.createGson().toJson(obj);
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
            // Any exception in the block is printed and otherwise dropped, so no dialog or sheet
            // is shown for it.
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
