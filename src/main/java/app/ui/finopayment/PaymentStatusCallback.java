/*
 * Holds a full set of transaction parameters while a status request is in flight. When the reply
 * is an HTTP 200 with status true and response 1, the stored values are forwarded unchanged to
 * Hostnew.dispatchAtmTransaction. Any other reply finishes the host with a "P191" error. A refusal
 * carries the server message. A non-200 reply, an exception or a network failure carry
 * "Transaction Aborted".
 */
package app.ui.finopayment;

import com.google.gson.JsonObject;
import com.service.finopayment.Hostnew;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentStatusCallback implements Callback<JsonObject> {
    public final String authKey;
    public final String clientId;
    public final String clientRefId;
    public final String encryptionHeaderKey;
    public final String encryptionKey;
    public final String amount;
    public final Hostnew hostActivity;
    public final String merchantId;
    public final String returnUrl;
    public final String serviceId;
    public final String version;

    // The third and the last string are not kept.
    public PaymentStatusCallback(Hostnew hostActivity, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12) {
        this.hostActivity = hostActivity;
        this.merchantId = str;
        this.serviceId = str2;
        // returnUrl takes the fourth string, so every field from here on is one place behind its
        // parameter number. Callers must keep this argument order.
        this.returnUrl = str4;
        this.version = str5;
        this.amount = str6;
        this.clientRefId = str7;
        this.authKey = str8;
        this.clientId = str9;
        this.encryptionKey = str10;
        this.encryptionHeaderKey = str11;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Hostnew hostActivity = this.hostActivity;
        try {
            if (!response.isSuccessful() || response.code() != 200) {
                hostActivity.finishWithError(0, "P191 Transaction Aborted");
                return;
            }
            JsonObjectWrapper jSONParser = new JsonObjectWrapper(String.valueOf(response.body()));
            boolean status = jSONParser.getBoolean("status");
            int responseCode = jSONParser.getInt("response");
            String responseText = jSONParser.getString("message");
            int res = responseCode;
            if (res == 1 && status) {
                // Here authKey and clientId come before the two encryption keys. This order
                // differs from the launch calls in the ATM callbacks.
                Hostnew.dispatchAtmTransaction(this.hostActivity, this.merchantId, this.serviceId, this.returnUrl, this.version, this.amount, this.clientRefId, this.authKey, this.clientId, this.encryptionKey, this.encryptionHeaderKey);
            } else {
                // No space is added after the code. A message "Failed" produces "P191Failed".
                hostActivity.finishWithError(0, "P191" + responseText);
            }
        } catch (Exception e) {
            hostActivity.finishWithError(0, "P191 Transaction Aborted");
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        hostActivity.finishWithError(0, "P191 Transaction Aborted");
    }
}
