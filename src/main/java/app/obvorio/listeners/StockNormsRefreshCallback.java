/*
 * Handles a reply the same way as StockNormsCallback: it closes the wait dialog, clears the
 * amount, response and list, turns the body into JSON with Gson and branches on Action. Action 1
 * shows a success dialog that reloads the credit status, 5 restarts the app, and other values show
 * the server message in the error dialog. Unlike StockNormsCallback, exceptions and failed calls
 * show no dialog.
 */
package app.obvorio.listeners;

import app.api.RefreshCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.obvorio.StockNorms;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StockNormsRefreshCallback implements Callback<Object>
{
    public final StockNorms norms;

    public StockNormsRefreshCallback( final StockNorms norms)
    {
        super();
        this.norms = norms;
    }

    @Override
    public void onResponse( Call<Object> call, Response<Object> response) {
        try {

            DialogManager.getInstance().dismissInfo();
            StockNormsRefreshCallback.this.norms.responseBody = "";
            StockNormsRefreshCallback.this.norms.amountField.setText("");
            StockNormsRefreshCallback.this.norms.dataList = new ArrayList<>();
            StockNormsRefreshCallback.this.norms.responseBody = RestClient.createGson().toJson(response.body());

            final String jsonString2 = DashboardHelper.getJsonString("Action", StockNormsRefreshCallback.this.norms.responseBody);

            if (jsonString2.equals("1"))
            {
                String jsonString3 = DashboardHelper.getJsonString("message", StockNormsRefreshCallback.this.norms.responseBody);

                // Pressing ok runs onRefresh, which reloads the credit status and then closes the
                // warning dialog.
                DialogManager.getInstance().showSuccess(StockNormsRefreshCallback.this.norms, "", jsonString3, "ok", new RefreshCallback() {
                    @Override
                    public void onRefresh() {
                        StockNormsRefreshCallback.this.norms.loadCreditStatus();
                        DialogManager.getInstance().dismissWarning();
                    }
                });
                return;

            }
            else if (jsonString2.equals("5"))
            {
                StockNormsRefreshCallback.this.norms.message = DashboardHelper.getJsonString("message", StockNormsRefreshCallback.this.norms.responseBody);
                // Action 5 returns after the restart call, so no error dialog follows.
                DashboardHelper.resetAndRestartApp(StockNormsRefreshCallback.this.norms.message);
                return;
            }
            else if (jsonString2.equals("0"))
            {
                StockNormsRefreshCallback.this.norms.message = DashboardHelper.getJsonString("message", StockNormsRefreshCallback.this.norms.responseBody);
            }
            else
            {
                StockNormsRefreshCallback.this.norms.message = DashboardHelper.getJsonString("message", StockNormsRefreshCallback.this.norms.responseBody);
            }
            // Only Action values other than 1 and 5 reach here, with message taken from the
            // response.
            StockNormsRefreshCallback.this.norms.showErrorDialog();
        }
        catch (Exception ex)
        {
            // An exception is only printed; this block does not change message and shows no
            // dialog.
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure( Call<Object> call, Throwable t) {
        // A failed call only closes the wait dialog; the user sees no error text.
        DialogManager.getInstance().dismissInfo();
    }
}
