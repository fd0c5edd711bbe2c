/*
 * Handles the reply that comes before the second kind of transaction. An HTTP 200 with status true
 * and response 1 has its ten "data" fields read. The encryption key is saved on the host, and the
 * fields go to Hostnew.launchSecondTransaction. Unlike the P291 callback, a refusal from the
 * server shows the server's own message after the "P391 " code. A non-200 reply, an exception or a
 * network failure finish with a generic abort text.
 */
package app.ui.finopayment;

import com.google.gson.JsonObject;
import com.service.finopayment.Hostnew;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AtmCwCallback implements Callback<JsonObject> {
    public final Hostnew hostActivity;

    public AtmCwCallback(Hostnew hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Hostnew hostActivity = this.hostActivity;
        try {
            if (response.isSuccessful() && response.code() == 200) {
                JsonObjectWrapper jSONParser = new JsonObjectWrapper(String.valueOf(response.body()));
                boolean status = jSONParser.getBoolean("status");
                int responseCode = jSONParser.getInt("response");
                // The message is kept for the refusal branch. For example, status false with
                // message "Limit exceeded" finishes with "P391 Limit exceeded".
                String responseText = jSONParser.getString("message");
                if (status && responseCode == 1) {
                    JsonObjectWrapper dataArray = jSONParser.getJsonObject("data");
                    String merchantId = dataArray.getString("MerchantId");
                    String serviceId = dataArray.getString("SERVICEID");
                    String returnUrl = dataArray.getString("RETURNURL");
                    String version = dataArray.getString("Version");
                    String amount = dataArray.getString("Amount");
                    String clientRefId = dataArray.getString("ClientRefID");
                    String authKey = dataArray.getString("AuthKey");
                    String clientId = dataArray.getString("ClientId");
                    String encryptionKey = dataArray.getString("encryptionkey");
                    String encryptionHeaderKey = dataArray.getString("encryptionheaderkey");
                    this.hostActivity.encryptionKey = encryptionKey;
                    // The argument order is the same as in the launchTransaction call: the
                    // encryption key comes before authKey and clientId.
                    Hostnew.launchSecondTransaction(this.hostActivity, merchantId, serviceId, returnUrl, version, amount, clientRefId, encryptionKey, authKey, clientId, encryptionHeaderKey);
                    return;
                }
                hostActivity.finishWithError(0, "P391 " + responseText);
                return;
            }
            hostActivity.finishWithError(0, "P391 Transaction Aborted");
        } catch (Exception e) {
            // This abort text ends in a trailing space, while the non-200 and failure paths use
            // the text without one.
            hostActivity.finishWithError(0, "P391 Transaction Aborted ");
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        hostActivity.finishWithError(0, "P391 Transaction Aborted");
    }
}
