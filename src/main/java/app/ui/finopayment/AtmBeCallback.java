/*
 * Handles the reply that comes before a transaction is launched. The reply is accepted only when
 * it is an HTTP 200 whose JSON has status true and response 1. In that case ten fields are read
 * from "data", the encryption key is saved on the host, and all ten go to
 * Hostnew.launchTransaction. Every other outcome ends the host with finishWithError(0, "P291
 * Transaction Aborted"): a non-200 reply, status false, another response code, an exception while
 * parsing, or a network failure.
 */
package app.ui.finopayment;

import com.google.gson.JsonObject;
import com.service.finopayment.Hostnew;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AtmBeCallback implements Callback<JsonObject> {
    public final Hostnew hostActivity;

    public AtmBeCallback(Hostnew hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Hostnew hostActivity = this.hostActivity;
        try {
            if (response.isSuccessful() && response.code() == 200) {
                // response.body() is a Gson JsonObject, and String.valueOf gives its JSON text for
                // JsonObjectWrapper to parse.
                JsonObjectWrapper jSONParser = new JsonObjectWrapper(String.valueOf(response.body()));
                boolean status = jSONParser.getBoolean("status");
                int responseCode = jSONParser.getInt("response");
                jSONParser.getString("message");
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
                    // The key is written to the host before the launch call, so
                    // hostActivity.encryptionKey already holds it while launchTransaction runs.
                    this.hostActivity.encryptionKey = encryptionKey;
                    // The encryption key is passed before authKey and clientId, an order that
                    // differs from the order the fields were read in. This order must match
                    // launchTransaction's parameters.
                    Hostnew.launchTransaction(this.hostActivity, merchantId, serviceId, returnUrl, version, amount, clientRefId, encryptionKey, authKey, clientId, encryptionHeaderKey);
                    return;
                }
                hostActivity.finishWithError(0, "P291 Transaction Aborted");
                return;
            }
            hostActivity.finishWithError(0, "P291 Transaction Aborted");
        } catch (Exception e) {
            // Any exception from parsing or from a missing field produces the same generic abort
            // text.
            hostActivity.finishWithError(0, "P291 Transaction Aborted");
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        hostActivity.finishWithError(0, "P291 Transaction Aborted");
    }
}
