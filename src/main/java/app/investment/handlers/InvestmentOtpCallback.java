/*
 * Handles the server reply for an OTP step on InvestmentSeperateActivity. The body is serialised
 * to JSON in activity.responseJson. A "status" of "Success" closes the bottom sheet and hands the
 * message to showErrorDialog; any other status shows the message in the error sheet.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentSeperateActivity;

import listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InvestmentOtpCallback implements Callback<Object> {
    public final InvestmentSeperateActivity activity;

    public InvestmentOtpCallback(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.responseJson = "";
            this.activity.responseJson = RestClient.createGson().toJson(response.body());
            // The comparison is exact and case-sensitive, so "success" in lower case takes the
            // error-sheet path.
            if (DashboardHelper.getJsonString("status", this.activity.responseJson).equals("Success")) {
                this.activity.bottomSheetDialog.dismiss();
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                this.activity.showErrorDialog();
            } else {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                this.activity.showErrorSheet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // On a transport failure only the bottom sheet is closed; no message is set or shown.
        AppUtils.dismissSheet(this.activity.bottomSheetDialog);
    }
}
