/*
 * CreditPurchaseClickListener uses this handler for the credit purchase reply, which it sorts by
 * the "Action" value. "1" shows the message in a success dialog whose ok button reloads credit
 * details, "5" resets and restarts the app, and "0" or any other value shows the message in an
 * error dialog.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.IcStockNorms;

import java.util.ArrayList;

import app.api.RefreshCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NormsDialogResponseCallback implements Callback<Object> {
    public final IcStockNorms norms;

    public NormsDialogResponseCallback(IcStockNorms norms) {
        this.norms = norms;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        IcStockNorms act = norms;
        try {
            DialogManager.getInstance().dismissInfo();
            act.responseBody = "";
            // Clearing the purchase field here empties the amount the user typed, on success and
            // error alike.
            act.purchaseEditText.setText("");
            act.stockList = new ArrayList<>();
            // The body is turned back into a JSON string so DashboardHelper can pull single keys
            // out of it.
            act.responseBody = RestClient.getJsonConverter().toJson(response.body());
            String zettaKey = DashboardHelper.getJsonString("Action", act.responseBody);
            if (zettaKey.equals("1")) {
                String msg = DashboardHelper.getJsonString("message", act.responseBody);
                DialogManager.getInstance().showSuccess(act, "", msg, "ok",
                        new RefreshCallback() {
                            @Override
                            public final void onRefresh() {
                                NormsDialogResponseCallback.this.norms.fetchCreditDetails();
                                DialogManager.getInstance().dismissWarning();
                            }
                        });
            } else if (zettaKey.equals("5")) {
                act.messageText = DashboardHelper.getJsonString("message", act.responseBody);
                DashboardHelper.resetAndRestartApp(act.messageText);
                return;
            } else if (zettaKey.equals("0")) {
                act.messageText = DashboardHelper.getJsonString("message", act.responseBody);
                act.showErrorDialog();
            } else {
                act.messageText = DashboardHelper.getJsonString("message", act.responseBody);
                act.showErrorDialog();
            }
        } catch (Exception e) {
            // Exceptions, including those from the dialogs, are only printed.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // On a network failure only the wait dialog is closed.
        DialogManager.getInstance().dismissInfo();
    }
}
