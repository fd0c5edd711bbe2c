/*
 * Handles a server reply on the top-up screen. It dismisses paymentHelper, re-serialises the body
 * into errorMessage, and reads "Action" and "message" from it. "1" shows a success dialog, "5"
 * resets and restarts the app with the message, and any other code or a network failure shows the
 * result dialog. The progress helper is dismissed on every path.
 */
package app.support.listeners;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.customersupport.TopupBalanceActiivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TopupBalanceCallback implements Callback<Object>
{
    public final TopupBalanceActiivity activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response)
    {
        String status;

        activity.successMessage = "";
        Gson gson = RestClient.createGson();
        activity.errorMessage = gson.toJson(response.body());

        status = DashboardHelper.getJsonString("Action",activity.errorMessage);
        activity.paymentHelper.dismiss();

        activity.successMessage = DashboardHelper.getJsonString("message",activity.errorMessage);

        // Only the exact codes "1" and "5" are special. For example, "01" or "0" falls through to
        // the result dialog.
        if (status.equalsIgnoreCase("1"))
        {
            // The callback passed to the success dialog is a new ConfigValueSupplier, whose
            // onRefresh only dismisses DialogManager's warning dialog.
            DialogManager.getInstance()
                    .showSuccess(activity, activity.successMessage, "", "Ok", new ConfigValueSupplier());
        }
        else if (status.equalsIgnoreCase("5"))
        {
            DashboardHelper.resetAndRestartApp(activity.successMessage);
        }
        else
        {
            activity.showResultDialog();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t)
    {
        activity.paymentHelper.dismiss();
        activity.showResultDialog();
    }

    public TopupBalanceCallback(TopupBalanceActiivity activity)
    {
        this.activity = activity;
    }
}
