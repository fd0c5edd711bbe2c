/*
 * Handles the server's reply to a payout request made from PayoutReportActivity. Both outcomes
 * close the progress dialog first. A transport failure then shows the activity's error dialog. A
 * reply is turned back into JSON text, kept on the activity, and routed by its "Action" field to
 * an error dialog, an app reset and restart, or a success dialog whose button hands off to
 * PayoutReportCallback.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PayoutReportActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayoutResponseCallback implements Callback<Object>
{

    public final PayoutReportActivity activity;

    public PayoutResponseCallback(PayoutReportActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response)
    {
        PayoutReportActivity.dismissProgressDialog(this.activity);

        // The body arrives as a plain Object, so Gson re-serializes it to a JSON string. Each
        // branch below reads the server message from this stored activity.responseJson.
        this.activity.responseJson = RestClient.createGson().toJson(response.body());
        try
        {
            JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(activity.responseJson);
            // A reply without "Action", or with a code other than "0", "5" or "1", shows nothing
            // further. Only the progress dialog has been closed in that case.
            if (jsonObjectWrapper.has("Action"))
            {
                if (jsonObjectWrapper.getString("Action").equals("0"))
                {
                    activity.errorMessage = DashboardHelper.getJsonString("message", this.activity.responseJson);
                    activity.showErrorDialog();
                }
                else if (jsonObjectWrapper.getString("Action").equals("5"))
                {

                    activity.errorMessage = DashboardHelper.getJsonString("message", this.activity.responseJson);
                    new DashboardHelper(activity);
                    DashboardHelper.resetAndRestartApp(this.activity.errorMessage);
                }
                else if (jsonObjectWrapper.getString("Action").equals("1"))
                {
                    // Code "1" closes the status dialog before the success dialog opens, and the
                    // server message is reused as the success text.
                    activity.statusDialog.dismiss();
                    activity.errorMessage = DashboardHelper.getJsonString("message", this.activity.responseJson);
                    DialogManager.getInstance().showSuccess(activity, activity.errorMessage, "", "Ok", new PayoutReportCallback(activity));
                }
            }
        }
        catch (Exception e)
        {
            // A parse failure is logged and reported to the user through the error dialog.
            e.printStackTrace();
            this.activity.showErrorDialog();
        }
    }


    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        PayoutReportActivity.dismissProgressDialog(this.activity);
        this.activity.showErrorDialog();
    }
}
