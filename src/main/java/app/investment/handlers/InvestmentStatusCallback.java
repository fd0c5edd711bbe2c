/*
 * Handles the reply to an investment status request for InvestmentActivity. The body is serialised
 * back to JSON and logged under the "invresponse" tag. Its "status" field then picks the dialog:
 * "Success" closes the bottom sheet and shows the success dialog, and anything else shows the
 * error dialog with the server message.
 */
package app.investment.handlers;

import android.util.Log;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentActivity;

import common.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InvestmentStatusCallback implements Callback<Object> {
    public final InvestmentActivity activity;

    public InvestmentStatusCallback(InvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.responseJson = "";
            this.activity.responseJson = RestClient.createGson().toJson(response.body());
            Log.d("invresponse", "" + this.activity.responseJson);
            if (DashboardHelper.getJsonString("status", this.activity.responseJson).equals("Success")) {
                this.activity.bottomSheet.dismiss();
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                this.activity.showSuccessDialog();
                // Returning here keeps the error path below from running after a success.
                return;
            }
            this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
            this.activity.showErrorDialog();
        } catch (Exception e) {
            // A parse failure is only printed; no dialog is shown.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // A failed call only closes the sheet through AppUtils.dismissSheet.
        AppUtils.dismissSheet(this.activity.bottomSheet);
    }
}
