package app.payment.ui;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//noinspection ALL
public final class QrConfigCallback implements Callback<Object> {
    public final PaymentGatewayFragment fragment;

    public QrConfigCallback(PaymentGatewayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Dismissed before parsing, so the dialog closes whatever the body holds.
        DialogManager.getInstance().dismissInfo();
        PaymentGatewayFragment fragment = this.fragment;
        fragment.responseText = "";
        fragment.responseText = RestClient.createGson().toJson(response.body());
        JsonObjectWrapper jsonqrObject = null;
        try {
            jsonqrObject = new JsonObjectWrapper(fragment.responseText);
            if (jsonqrObject.has("Action")) {
                if (jsonqrObject.getString("Action").equals("1")) {
                    fragment.prefs.putText("logo", jsonqrObject.getString("logo"));
                    fragment.prefs.putText("qr_psp_url", jsonqrObject.getString("qr_psp_url"));
                    fragment.prefs.putText("qr_img_url", jsonqrObject.getString("qr_img_url"));
                    // Stored under the key "downlaod", which the UPI callbacks read with that
                    // spelling.
                    fragment.prefs.putText("downlaod", jsonqrObject.getString("download"));
                    fragment.prefs.putText("nameupi", jsonqrObject.getString("name"));
                    fragment.openUpiAppChooser();

                } else if (jsonqrObject.getString("Action").equals("0")) {
                    // Action "0" shows the failure dialog with Message. A body without Action, or
                    // with any other value, does nothing.
                    fragment.message = DashboardHelper.getJsonString("Message", fragment.responseText);
                    fragment.showFailureDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.showFailureDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        PaymentGatewayFragment fragment = this.fragment;
        fragment.showFailureDialog();
    }
}
