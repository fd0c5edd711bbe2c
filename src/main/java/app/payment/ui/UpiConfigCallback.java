/*
 * Handles the reply to a UPI configuration request made by UPITabActivity. The reply body is
 * turned back into JSON, kept in the activity's pendingMessage and logged. Action 1 saves the
 * logo, the QR and download URLs and the name to the activity's preferences, while Action 0 shows
 * the reply's message as an error. Network failures and unparseable replies show a generic error,
 * and each of these paths closes the wait dialog.
 */
package app.payment.ui;

import com.ixdenia.Common.RestClient;
import com.ixdenia.upipayment.UPITabActivity;

import util.DebugLog;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Response callback for UPI config fetch.
 */
public final class UpiConfigCallback implements Callback<Object> {
    public final UPITabActivity activity;

    public UpiConfigCallback(UPITabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
        DashboardHelper.showError("Something Went Wrong ");
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        this.activity.pendingMessage = "";
        this.activity.pendingMessage = RestClient.createGson().toJson(response.body());
        // The JSON string goes to DebugLog.log with the label responsestring before parsing, so it
        // is passed even when parsing later fails.
        DebugLog.log(new StringBuilder(""), this.activity.pendingMessage, "responsestring");
        try {
            JsonObjectWrapper responseJson = new JsonObjectWrapper(this.activity.pendingMessage);
            if (responseJson.has("Action")) {
                // Only Action values 1 and 0 are handled. On 1, all five values are saved before
                // the wait dialog closes. The download value is stored under the key downlaod and
                // the name under nameupi, so readers must use those keys.
                if (responseJson.getString("Action").equals("1")) {
                    this.activity.prefs.putText("logo", responseJson.getString("logo"));
                    this.activity.prefs.putText("qr_psp_url", responseJson.getString("qr_psp_url"));
                    this.activity.prefs.putText("qr_img_url", responseJson.getString("qr_img_url"));
                    this.activity.prefs.putText("downlaod", responseJson.getString("download"));
                    this.activity.prefs.putText("nameupi", responseJson.getString("name"));
                    DialogManager.getInstance().dismissInfo();
                } else if (responseJson.getString("Action").equals("0")) {
                    // Action "0" reads lowercase "message", unlike the collect reply's "Message",
                    // and closes the wait dialog.
                    this.activity.pendingPayload = DashboardHelper.getJsonString("message", this.activity.pendingMessage);
                    DialogManager.getInstance().dismissInfo();
                    DashboardHelper.showError(this.activity.pendingPayload);
                }
            }
        } catch (Exception e) {
            // Parse errors are logged, the wait dialog closes and a generic error is shown.
            e.printStackTrace();
            DialogManager.getInstance().dismissInfo();
            DashboardHelper.showError("Something Went Wrong ");
        }
    }
}
