/*
 * Handles the reply to the UPI top-up request sent by TopupSubmitClickListener. The info dialog is
 * closed first and the body is re-serialised to JSON text; its "Action" field then picks the path.
 * "1" closes the amount sheet, saves the QR and payee details into prefsStore and starts the UPI
 * payment. "0" stores the server's "Message" and shows the result dialog. A network failure also
 * shows the result dialog.
 */
package app.support.listeners;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.customersupport.TopupBalanceActiivity;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class QrInfoCallback implements Callback<Object>
{
    public final TopupBalanceActiivity activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response)
    {
        DialogManager.getInstance().dismissInfo();

        activity.errorMessage = "";
        // The JSON text is kept in errorMessage whatever the outcome, success included.
        activity.errorMessage = RestClient.createGson().toJson(response.body());

        try
        {
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(activity.errorMessage);

            // A reply with no "Action", or with a value other than "1" or "0", is ignored and no
            // dialog is shown.
            if (jsonObject.has("Action"))
            {
                if (jsonObject.getString("Action").equals("1"))
                {
                    activity.bottomSheetDialog.dismiss();

                    activity.prefsStore.putText("logo", jsonObject.getString("logo"));
                    activity.prefsStore.putText("qr_psp_url", jsonObject.getString("qr_psp_url"));
                    activity.prefsStore.putText("qr_img_url", jsonObject.getString("qr_img_url"));
                    // The download value is stored under the key spelt "downlaod", and any reader
                    // must use that exact key.
                    activity.prefsStore.putText("downlaod", jsonObject.getString("download"));
                    activity.prefsStore.putText("nameupi", jsonObject.getString("name"));

                    // All five values are written before launchUpiPayment is called.
                    activity.launchUpiPayment();
                }
                else if (jsonObject.getString("Action").equals("0"))
                {
                    // This branch reads "Message" with a capital M, unlike the "message" key the
                    // other callbacks read.
                    activity.successMessage = DashboardHelper.getJsonString("Message", activity.errorMessage);
                    activity.showResultDialog();
                }
            }
        }
        catch (Exception e)
        {
            // Parse errors and missing keys are only printed, and no dialog is shown. If a key is
            // missing after the sheet was dismissed, the payment is not launched.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t)
    {
        DialogManager.getInstance().dismissInfo();
        activity.showResultDialog();
    }

    public QrInfoCallback(TopupBalanceActiivity activity)
    {
        this.activity = activity;
    }
}
