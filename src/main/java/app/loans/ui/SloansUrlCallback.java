/*
 * Handles the reply to the booking commission request sent by BookingCommissionClickListener.
 * After closing the wait dialog, it turns the body back into JSON with Gson. Action "1" shows the
 * server message in a success dialog with an "Ok" button, and any other code stores the message
 * and calls showErrorDialog. A failure only closes the wait dialog, and a parse exception is
 * printed.
 */
package app.loans.ui;

import api.ApiCallback;
import api.ApiResponse2;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Loans.SloansUrlActivity;

public final class SloansUrlCallback implements ApiCallback<Object> {
    public final SloansUrlActivity activity;

    public SloansUrlCallback(SloansUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onSuccess(ApiResponse2<Object> apiResponse) {
        SloansUrlActivity sloansUrlActivity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            sloansUrlActivity.title = "";
            sloansUrlActivity.title = RestClient.createGson().toJson(apiResponse.body);
            if (DashboardHelper.getJsonString("Action", sloansUrlActivity.title).equals("1")) {
                sloansUrlActivity.errorMessage = DashboardHelper.getJsonString("message", sloansUrlActivity.title);
                // The return keeps the error dialog below from also showing.
                DialogManager.getInstance().showSuccess(sloansUrlActivity, "", sloansUrlActivity.errorMessage, "Ok", new com.google.android.gms.measurement.internal.d0());
                return;
            }
            sloansUrlActivity.errorMessage = DashboardHelper.getJsonString("message", sloansUrlActivity.title);
            sloansUrlActivity.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
