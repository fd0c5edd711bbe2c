/*
 * Handles a reply for IcStockNorms by its "Action" value. "1" closes the bottom sheet and reloads
 * credit details, "5" resets and restarts the app with the server message, and "0" or any other
 * value shows the message in an error dialog. Unlike the other reply handlers here, parsing errors
 * and network failures also end in an error dialog with a fixed text.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.IcStockNorms;

import java.util.ArrayList;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NormsActionResponseCallback implements Callback<Object> {
    public final IcStockNorms norms;

    public NormsActionResponseCallback(IcStockNorms norms) {
        this.norms = norms;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        IcStockNorms act = norms;
        try {
            // Closing the wait dialog first means it is gone before any error dialog appears.
            DialogManager.getInstance().dismissInfo();
            act.responseBody = "";
            // stockList is reset to an empty list on every reply that gets this far, even a failed
            // one.
            act.stockList = new ArrayList<>();
            act.responseBody = RestClient.getJsonConverter().toJson(response.body());
            String zettaKey = DashboardHelper.getJsonString("Action", act.responseBody);
            if (zettaKey.equals("1")) {
                act.bottomSheet.dismiss();
                act.fetchCreditDetails();
            } else if (zettaKey.equals("0")) {
                act.messageText = DashboardHelper.getJsonString("message", act.responseBody);
                act.showErrorDialog();
            } else if (zettaKey.equals("5")) {
                act.messageText = DashboardHelper.getJsonString("message", act.responseBody);
                DashboardHelper.resetAndRestartApp(act.messageText);
                // Returns without further work after the restart request.
                return;
            } else {
                act.messageText = DashboardHelper.getJsonString("message", act.responseBody);
                act.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            act.messageText = "Unable to process the response. Please try again.";
            act.showErrorDialog();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
        norms.messageText = "Unable to complete the request. Please check your connection and try again.";
        norms.showErrorDialog();
    }
}
