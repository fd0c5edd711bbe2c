/*
 * Handles the purchase reply for InvestmentActivity. It closes the wait dialog, clears the
 * purchase field and itemList, and stores the reply as JSON. Its Action field then decides the
 * outcome: "1" shows a success dialog with the message, "5" resets and restarts the app, and "0"
 * or any other value shows the message through showError.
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

public final class PurchaseResponseCallback implements Callback<Object> {
    public final InvestmentActivity activity;

    public PurchaseResponseCallback(InvestmentActivity investmentActivity) {
        this.activity = investmentActivity;
    }

    @Override
    public final void onResponse(Call<Object> response, Response<Object> sender) {
        InvestmentActivity activity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            activity.responseJson = "";
            // The field is cleared before the reply is read, so the typed amount is gone whatever
            // the Action turns out to be.
            activity.purchaseField.setText("");
            activity.itemList = new ArrayList<>();
            activity.responseJson = RestClient.createGson().toJson(sender.body());
            String action = DashboardHelper.getJsonString("Action", activity.responseJson);
            if (action.equals("1")) {
                String message = DashboardHelper.getJsonString("message", activity.responseJson);
                // The message is shown directly rather than stored in activity.message, and
                // PurchaseDialogListener runs when the dialog calls back.
                DialogManager.getInstance().showSuccess(this.activity, "", message, "ok", new PurchaseDialogListener());
            } else if (action.equals("0")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showError();
            } else if (action.equals("5")) {
                // For example, Action "5" with message "Session expired" passes that text to
                // resetAndRestartApp.
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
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
        // A transport failure only closes the wait dialog; the purchase field keeps its text
        // because clearing happens only on a reply.
        DialogManager.getInstance().dismissInfo();
    }
}
