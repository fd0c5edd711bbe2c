/*
 * Turns the final P391 transaction reply into the host activity's result. An HTTP 200 with status
 * true and a non-empty "data" object becomes an Intent that carries the top-level status, response
 * and message, the whole data JSON, and eleven named data fields under "data:" keys. The Intent is
 * set as the result and the host finishes. Status true with an empty data object, or status false,
 * finishes with "P391 " plus the server message. A non-200 reply, an exception or a network
 * failure finishes with a generic abort.
 */
package app.ui.finopayment;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.service.finopayment.Hostnew;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TxnResultCallback implements Callback<JsonObject> {
    public final Hostnew hostActivity;

    public TxnResultCallback(Hostnew hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        String errorDetail;
        if (response.isSuccessful() && response.code() == 200) {
            // The fallback text is set before parsing so that an exception, which the empty catch
            // swallows, reaches the last finishWithError call with this text. That text has a
            // trailing space, and the non-200 text does not.
            errorDetail = "P391 Transaction Aborted ";
            try {
                JsonObjectWrapper obj = new JsonObjectWrapper(String.valueOf(response.body()));
                boolean status = obj.getBoolean("status");
                // The response code is copied into the result but never tested. Only status
                // decides success here.
                int responseCode = obj.getInt("response");
                String message = obj.getString("message");
                if (status) {
                    JsonObjectWrapper data = obj.getJsonObject("data");
                    // length() counts keys, so an empty object {} takes the error branch even when
                    // status is true.
                    if (data.length() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("status", status);
                        intent.putExtra("response", responseCode);
                        intent.putExtra("message", message);
                        intent.putExtra("JSONDATA", data.toString());
                        // If any of these reads throws, no result is set, and the method falls
                        // through to finishWithError with errorDetail.
                        intent.putExtra("data:response", data.getString("response"));
                        intent.putExtra("data:transAmount", data.getString("transAmount"));
                        intent.putExtra("data:balAmount", data.getString("balAmount"));
                        intent.putExtra("data:bankRrn", data.getString("bankRrn"));
                        intent.putExtra("data:txnid", data.getString("txnid"));
                        intent.putExtra("data:transType", data.getString("transType"));
                        intent.putExtra("data:type", data.getString("type"));
                        intent.putExtra("data:cardNumber", data.getString("cardNumber"));
                        intent.putExtra("data:cardType", data.getString("cardType"));
                        intent.putExtra("data:terminalId", data.getString("terminalId"));
                        intent.putExtra("data:bankName", data.getString("bankName"));
                        // -1 is Activity.RESULT_OK, so the caller that started the host for a
                        // result receives these extras.
                        hostActivity.setResult(-1, intent);
                        hostActivity.finish();
                        return;
                    }
                    hostActivity.finishWithError(0, "P391 " + message);
                    return;
                }
                hostActivity.finishWithError(0, "P391 " + message);
                return;
            } catch (Exception e) {
            }
        } else {
            errorDetail = "P391 Transaction Aborted";
        }
        hostActivity.finishWithError(0, errorDetail);
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        hostActivity.finishWithError(0, "P391 Transaction Aborted");
    }
}
