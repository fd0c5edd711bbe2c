package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentActivity;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

/**
 * Reply of PaymentActivity's "upi_txn_new" request for the typed amount: on Action "1" the UPI
 * details are stored (as loadUpiDetails stores them) and the UPI app chooser opens on qr_psp_url;
 * otherwise the message is shown.
 */
public final class UpiPaymentCallback implements Callback<Object> {
    public final PaymentActivity activity;

    public UpiPaymentCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        DialogManager.getInstance().hideProgress();
        activity.responseText = RestClient.createGson().toJson(response.body());
        try {
            JsonObjectWrapper reply = new JsonObjectWrapper(activity.responseText);
            String action = reply.has("Action") ? reply.getString("Action") : "";
            activity.message = reply.has("message") ? reply.getString("message") : "";
            if (action.equals("1")) {
                activity.prefs.setStringValue("logo", reply.getString("logo"));
                activity.prefs.setStringValue("qr_psp_url", reply.getString("qr_psp_url"));
                activity.prefs.setStringValue("qr_img_url", reply.getString("qr_img_url"));
                activity.prefs.setStringValue("downlaod", reply.getString("download"));
                activity.prefs.setStringValue("nameupi", reply.getString("name"));
                activity.openUpiChooser();
            } else if (action.equals("5")) {
                DashboardHelper.sessionExpired(activity.message);
            } else {
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().hideProgress();
        activity.message = "";
        activity.showErrorDialog();
    }
}
