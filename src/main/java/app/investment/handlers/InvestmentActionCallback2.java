/*
 * Handles the reply to an OTP or credit action for InvestmentActivity. The reply is stored as
 * JSON, and its Action field picks the outcome. "1" clears pendingAction, closes the OTP sheet,
 * and opens either the repayment or the credit screen depending on the stored checkforcreditlimit
 * value. "5" resets and restarts the app with the message, and any other value shows the message
 * through showError.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

public final class InvestmentActionCallback2 implements Callback<Object> {
    public final InvestmentActivity activity;

    public InvestmentActionCallback2(InvestmentActivity investmentActivity) {
        this.activity = investmentActivity;
    }

    @Override
    public final void onResponse(Call<Object> response, Response<Object> sender) {
        try {
            DialogManager.getInstance().dismissInfo();
            InvestmentActivity activity = this.activity;
            activity.responseJson = "";
            // itemList is reset before the Action is read, so it is empty after every reply that
            // gets this far.
            activity.itemList = new ArrayList<>();
            Object body = sender.body();
            Object obj = body;
            String responseJson = RestClient.createGson().toJson(obj);
            activity.responseJson = responseJson;
            String action = DashboardHelper.getJsonString("Action", activity.responseJson);
            // For example, Action "1" with checkforcreditlimit "repayment" opens the repayment
            // screen, and any other stored value opens the credit screen.
            if (action.equals("1")) {
                activity.pendingAction = "";
                activity.otpSheet.dismiss();
                // This value is read through the static PrefsStore.getText, not through an
                // activity session object.
                String creditCheck = PrefsStore.getText("checkforcreditlimit");
                if (creditCheck.equals("repayment")) {
                    activity.showRepaymentScreen();
                } else {
                    activity.showCreditScreen();
                }
            } else if (action.equals("0")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showError();
            } else if (action.equals("5")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                // Action "5" hands the message to resetAndRestartApp instead of showing it on this
                // screen.
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> response, Throwable throwable) {
        // A transport failure only closes the wait dialog; no message is shown and the OTP sheet
        // stays open.
        DialogManager.getInstance().dismissInfo();
    }
}
