/*
 * Handles the reply to an investment action request through the ApiCallback interface. The body is
 * turned back into JSON text in activity.responseJson. Its "Action" and "message" fields then
 * decide between the success dialog and the error dialog.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentActivity;

import common.AppUtils;
import network.ApiCallback;
import network.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class InvestmentActionCallback implements ApiCallback<Object> {
    public final InvestmentActivity activity;

    public InvestmentActionCallback(InvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse2<Object> apiResponse2) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.responseJson = "";
            this.activity.responseJson = RestClient.createGson().toJson(apiResponse2.body);
            // Only an "Action" of exactly "1" counts as success; any other value takes the error
            // path with the server's message.
            if (DashboardHelper.getJsonString("Action", this.activity.responseJson).equals("1")) {
                this.activity.bottomSheet.dismiss();
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                this.activity.showSuccessDialog();
            } else {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                this.activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        DialogManager.getInstance().dismissInfo();
        AppUtils.dismissSheet(this.activity.bottomSheet);
        // Falls back to toString when the throwable carries no message, so the dialog still has
        // text to show.
        this.activity.message = th.getMessage() != null ? th.getMessage() : th.toString();
        this.activity.showErrorDialog();
    }
}
