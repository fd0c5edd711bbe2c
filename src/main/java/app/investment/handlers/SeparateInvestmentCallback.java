/*
 * Retrofit callback for an investment request from InvestmentSeperateActivity. On any reply it
 * closes DialogManager's info dialog, stores the serialized body in responseJson and puts the
 * server "message" in the activity's message field. With "Success" it dismisses bottomSheetDialog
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

public final class SeparateInvestmentCallback implements Callback<Object> {

    public final InvestmentSeperateActivity activity;

    public SeparateInvestmentCallback(InvestmentSeperateActivity investmentSeperateActivity) {
        this.activity = investmentSeperateActivity;
    }


    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        InvestmentSeperateActivity investmentSeperateActivity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            // Clearing first leaves responseJson empty instead of holding an older reply if
            // serializing throws.
            investmentSeperateActivity.responseJson = "";
            investmentSeperateActivity.responseJson = RestClient.createGson().toJson(response.body());
            // Only the exact string "Success" counts as success.
            if (DashboardHelper.getJsonString("status", investmentSeperateActivity.responseJson).equals("Success")) {
                investmentSeperateActivity.bottomSheetDialog.dismiss();
                investmentSeperateActivity.message = DashboardHelper.getJsonString("message", investmentSeperateActivity.responseJson);
                investmentSeperateActivity.showErrorDialog();
                // The return keeps showErrorSheet from running after a success.
                return;
            }
            investmentSeperateActivity.message = DashboardHelper.getJsonString("message", investmentSeperateActivity.responseJson);
            investmentSeperateActivity.showErrorSheet();
        } catch (Exception e) {
            // Parse errors are only printed; the info dialog is already closed, so the user sees
            // no further feedback.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // On failure no message is shown; only the sheet is closed.
        AppUtils.dismissSheet(this.activity.bottomSheetDialog);
    }
}
