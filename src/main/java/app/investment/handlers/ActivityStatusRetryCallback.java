/*
 * Receives the reply to the credit-use request sent by CreditUseClickListener. It stores the reply
 * as JSON on the activity and branches on its status. "Success" closes the bottom sheet and passes
 * the message to showErrorDialog, while any other status shows it through showErrorSheet.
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

public final class ActivityStatusRetryCallback implements Callback<Object> {
    public final InvestmentSeperateActivity activity;

    public ActivityStatusRetryCallback(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> response, Response<Object> sender) {
        try {
            InvestmentSeperateActivity context = activity;
            DialogManager.getInstance().dismissInfo();
            context.responseJson = "";
            final Object body = sender.body();
            context.responseJson = RestClient.createGson().toJson(body);
            // For example, a reply of {"status":"Success","message":"Done"} closes the sheet and
            // shows "Done"; "Failed" keeps the sheet and shows its message.
            if (DashboardHelper.getJsonString("status", context.responseJson).equals("Success")) {
                context.bottomSheetDialog.dismiss();
                context.message = DashboardHelper.getJsonString("message", context.responseJson);
                context.showErrorDialog();
            } else {
                context.message = DashboardHelper.getJsonString("message", context.responseJson);
                context.showErrorSheet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> response, Throwable throwable) {
        // Failure shows no message; only the info dialog and the bottom sheet are closed.
        DialogManager.getInstance().dismissInfo();
        AppUtils.dismissSheet(activity.bottomSheetDialog);
    }
}
