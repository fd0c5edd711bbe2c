/*
 * Retrofit callback for a credit-limit request from InvestmentSeperateActivity. On any reply it
 * closes DialogManager's info dialog, keeps the serialized body in responseJson and copies the
 * server "message" into the activity's message field. A "Success" status dismisses whatsappDialog
 * and calls showErrorDialog; any other status calls showErrorSheet. A transport failure only
 * dismisses bottomSheetDialog.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentSeperateActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import listeners.AppUtils;

public final class SeparateCreditLimitCallback implements Callback<Object> {

    public final InvestmentSeperateActivity activity;

    public SeparateCreditLimitCallback(InvestmentSeperateActivity investmentSeperateActivity) {
        this.activity = investmentSeperateActivity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        InvestmentSeperateActivity investmentSeperateActivity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            // Clearing first means responseJson is empty rather than stale if serializing the body
            // throws.
            investmentSeperateActivity.responseJson = "";
            investmentSeperateActivity.responseJson = RestClient.createGson().toJson(response.body());
            // Only the exact string "Success" counts as success.
            if (DashboardHelper.getJsonString("status", investmentSeperateActivity.responseJson).equals("Success")) {
                investmentSeperateActivity.whatsappDialog.dismiss();
                investmentSeperateActivity.message = DashboardHelper.getJsonString("message", investmentSeperateActivity.responseJson);
                investmentSeperateActivity.showErrorDialog();
                // The return keeps the failure sheet below from also showing.
                return;
            }
            investmentSeperateActivity.message = DashboardHelper.getJsonString("message", investmentSeperateActivity.responseJson);
            investmentSeperateActivity.showErrorSheet();
        } catch (Exception e) {
            // Parse errors are only printed; the info dialog was already closed above, so nothing
            // stays on screen.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // No message is shown on failure; only the sheet is closed.
        AppUtils.dismissSheet(this.activity.bottomSheetDialog);
    }
}
