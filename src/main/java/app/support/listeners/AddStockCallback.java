/*
 * Handles the server reply to the stock-add request sent by AddStockClickListener. The progress
 * dialog that listener created is dismissed on every path. The body is turned back into JSON text
 * on the activity, and its "Action" and "message" fields pick the outcome. "1" shows a success
 * dialog, "5" resets and restarts the app with the message, and any other code or a network
 * failure shows the activity's error dialog.
 */
package app.support.listeners;

import app.listeners.CommonUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.customersupport.BalanceAlertActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddStockCallback implements Callback<Object>
{
    public final BalanceAlertActivity activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response)
    {
        activity.alertMessage = "";

        // Re-serialising the body gives the text that DashboardHelper.getJsonString reads. A null
        // body becomes the JSON text "null".
        activity.serverResponse = RestClient.createGson().toJson(response.body());

        String responseCode = DashboardHelper.getJsonString("Action", activity.serverResponse);

        activity.dialogHelper.dismiss();
        activity.alertMessage = DashboardHelper.getJsonString("message", activity.serverResponse);

        // Only the exact codes "1" and "5" are special. For example, "0" or "01" falls through to
        // the error dialog.
        if (responseCode.equalsIgnoreCase("1"))
        {
            DialogManager.getInstance()
                    .showSuccess(activity, activity.alertMessage, "", "Ok", new CommonUtils());
        }
        else if (responseCode.equalsIgnoreCase("5"))
        {
            DashboardHelper.resetAndRestartApp(activity.alertMessage);
        }
        else
        {
            activity.showErrorDialog();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t)
    {
        activity.dialogHelper.dismiss();
        activity.showErrorDialog();
    }

    public AddStockCallback(BalanceAlertActivity activity)
    {
        this.activity = activity;
    }
}
