/*
 * Handles the server reply to the credit purchase request sent by PurchaseSubmitListener. It
 * closes the wait dialog, clears the amount and the screen's stored response and list, turns the
 * body into JSON with Gson and branches on its Action value. Action 1 shows a success dialog whose
 * button refreshes the credit status, 5 restarts the app with the server message, and any other
 * value shows that message in the error dialog.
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

public final class StockNormsCallback implements Callback<Object>
{
    public final StockNorms norms;

    public StockNormsCallback( final StockNorms norms)
    {
        super();
        this.norms = norms;
    }

    @Override
    public void onResponse( Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            // The reset comes before parsing, so a failure below still leaves the amount field
            // empty and dataList a fresh empty list.
            StockNormsCallback.this.norms.responseBody = "";
            StockNormsCallback.this.norms.amountField.setText("");
            StockNormsCallback.this.norms.dataList = new ArrayList<>();
            // The body is turned into JSON text, which is what DashboardHelper.getJsonString
            // receives when it reads Action and message.
            StockNormsCallback.this.norms.responseBody = RestClient.createGson().toJson(response.body());
            final String string = DashboardHelper.getJsonString("Action", StockNormsCallback.this.norms.responseBody);
            if (string.equals("1"))
            {
                String message2 = DashboardHelper.getJsonString("message", StockNormsCallback.this.norms.responseBody);
                // Pressing ok reloads the credit status and then closes the warning dialog.
                DialogManager.getInstance().showSuccess(StockNormsCallback.this.norms, "", message2, "ok", new RefreshCallback()
                {
                    @Override
                    public void onRefresh()
                    {
                        StockNormsCallback.this.norms.loadCreditStatus();
                        DialogManager.getInstance().dismissWarning();
                    }
                });
                return;
            }
            else if (string.equals("5"))
            {
                StockNormsCallback.this.norms.message = DashboardHelper.getJsonString("message", StockNormsCallback.this.norms.responseBody);
                // Action 5 hands the server message to resetAndRestartApp and returns without the
                // error dialog.
                DashboardHelper.resetAndRestartApp(StockNormsCallback.this.norms.message);
                return;
            }
            else if (string.equals("0"))
            {
                StockNormsCallback.this.norms.message = DashboardHelper.getJsonString("message", StockNormsCallback.this.norms.responseBody);
            }
            else
            {
                StockNormsCallback.this.norms.message = DashboardHelper.getJsonString("message", StockNormsCallback.this.norms.responseBody);
            }
            // Reached only for Action values other than 1 and 5, because both of those branches
            // return.
            StockNormsCallback.this.norms.showErrorDialog();
        }
        catch (Exception ex)
        {
            // Exceptions are printed and reported to the user through the error dialog.
            ex.printStackTrace();
            StockNormsCallback.this.norms.message = ex.getMessage();
            StockNormsCallback.this.norms.showErrorDialog();
        }
    }

    @Override
    public void onFailure( Call<Object> call, Throwable t)
    {
        // A failed call closes the loading dialog and shows the error dialog.
        DialogManager.getInstance().dismissInfo();
        StockNormsCallback.this.norms.message = t.getMessage();
        StockNormsCallback.this.norms.showErrorDialog();
    }
}
