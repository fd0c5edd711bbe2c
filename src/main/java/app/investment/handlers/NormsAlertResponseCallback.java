/*
 * Handles a reply for IcStockNorms by its "Action" value. "1" shows the server message in a
 * success dialog whose ok button reloads credit details, "5" resets and restarts the app, and "0"
 * or anything else shows the message in an error dialog. The purchase field is cleared and
 * stockList reset before the body is read.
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

public final class NormsAlertResponseCallback implements Callback<Object> {
    public final IcStockNorms norms;

    public NormsAlertResponseCallback(IcStockNorms norms) {
        this.norms = norms;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        IcStockNorms act = norms;
        try {
            DialogManager.getInstance().dismissInfo();
            act.responseBody = "";
            // The amount field is emptied before the body is read, so it is cleared even when the
            // reply is an error.
            act.purchaseEditText.setText("");
            act.stockList = new ArrayList<>();
            act.responseBody = RestClient.getJsonConverter().toJson(response.body());
            String zettaKey = DashboardHelper.getJsonString("Action", act.responseBody);
            if (zettaKey.equals("1")) {
                String msg = DashboardHelper.getJsonString("message", act.responseBody);
                DialogManager.getInstance().showSuccess(act, "", msg, "ok",
                        new RefreshCallback() {
                            @Override
                            public final void onRefresh() {
                                // Reloads first, then closes the dialog; the anonymous class
                                // reaches the screen through the outer callback's norms field.
                                NormsAlertResponseCallback.this.norms.fetchCreditDetails();
                                DialogManager.getInstance().dismissWarning();
                            }
                        });
            } else if (zettaKey.equals("0")) {
                act.messageText = DashboardHelper.getJsonString("message", act.responseBody);
                act.showErrorDialog();
            } else if (zettaKey.equals("5")) {
                act.messageText = DashboardHelper.getJsonString("message", act.responseBody);
                DashboardHelper.resetAndRestartApp(act.messageText);
                return;
            } else {
                act.messageText = DashboardHelper.getJsonString("message", act.responseBody);
                act.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // A network failure only closes the wait dialog.
        DialogManager.getInstance().dismissInfo();
    }
}
