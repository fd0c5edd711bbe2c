/*
 * Closes the wait dialog, resets the response text and englishItems, turns the reply body into
 * JSON with Gson and branches on its Action value. Action 1 closes the OTP entry sheet and reloads
 * the credit status without a success dialog. Action 5 restarts the app with the server message,
 * and any other value shows that message in the error dialog.
 */
package app.obvorio.listeners;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.obvorio.StockNorms;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StockNormsResponseCallback implements Callback<Object>
{
    public final StockNorms norms;

    public StockNormsResponseCallback( final StockNorms norms)
    {
        super();
        this.norms = norms;
    }

    @Override
    public void onResponse( Call<Object> call, Response<Object> response)
    {
        try
        {
            DialogManager.getInstance().dismissInfo();
            StockNormsResponseCallback.this.norms.responseBody = "";
            // Unlike the other StockNorms callbacks, this one resets englishItems and leaves
            // amountField and dataList as they are.
            StockNormsResponseCallback.this.norms.englishItems = new ArrayList<>();
            StockNormsResponseCallback.this.norms.responseBody = RestClient.createGson().toJson(response.body());
            final String string = DashboardHelper.getJsonString("Action", StockNormsResponseCallback.this.norms.responseBody);
            if (string.equals("1"))
            {
                // Success closes otpEntrySheet before the refresh, with no confirmation dialog.
                StockNormsResponseCallback.this.norms.otpEntrySheet.dismiss();
                StockNormsResponseCallback.this.norms.loadCreditStatus();
                return;
            }
            else if (string.equals("5"))
            {
                StockNormsResponseCallback.this.norms.message = DashboardHelper.getJsonString("message", StockNormsResponseCallback.this.norms.responseBody);
                DashboardHelper.resetAndRestartApp(StockNormsResponseCallback.this.norms.message);
                return;
            }
            else if (string.equals("0"))
            {
                StockNormsResponseCallback.this.norms.message = DashboardHelper.getJsonString("message", StockNormsResponseCallback.this.norms.responseBody);
            }
            else
            {
                StockNormsResponseCallback.this.norms.message = DashboardHelper.getJsonString("message", StockNormsResponseCallback.this.norms.responseBody);
            }

            // Reached for Action 0 and for any value not handled above.
            StockNormsResponseCallback.this.norms.showErrorDialog();
        }
        catch (Exception ex)
        {
            // Exceptions are only printed, and onFailure below only closes the wait dialog, so
            // neither path shows an error.
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure( Call<Object> call, Throwable t)
    {
        DialogManager.getInstance().dismissInfo();
    }
}
