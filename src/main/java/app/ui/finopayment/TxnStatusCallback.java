/*
 * Turns the final P291 transaction reply into the host activity's result. An HTTP 200 with status
 * true and a non-empty "data" object becomes an Intent that carries status, response, message, the
 * whole data JSON and eleven "data:" fields. The Intent is returned with RESULT_OK and the host
 * finishes. Status true with empty data, or status false, finishes with "P291 " plus the server
 * message. Every other path ends in one generic abort text, which the last line of onResponse and
 * onFailure share.
 */
package app.ui.finopayment;

import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonObject;
import com.service.finopayment.Hostnew;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TxnStatusCallback implements Callback<JsonObject> {
    public final Hostnew hostActivity;

    public TxnStatusCallback(Hostnew hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Only a response passing response.isSuccessful() with response.code() equal to 200 is parsed; anything
        // else aborts.
        if (response.isSuccessful() && response.code() == 200) {
            try {
                JsonObjectWrapper obj = new JsonObjectWrapper(String.valueOf(response.body()));
                // The full parsed reply is written to the log at info level before any field is
                // checked.
                Log.i("JORDAN", "onResponse: " + obj.toString());
                boolean status = obj.getBoolean("status");
                // The response code is passed through in the result but plays no part in deciding
                // success.
                int responseCode = obj.getInt("response");
                String message = obj.getString("message");
                if (status) {
                    JsonObjectWrapper data = obj.getJsonObject("data");
                    // An empty data object counts as a failure even when status is true, and the
                    // server message is shown instead.
                    if (data.length() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("status", status);
                        intent.putExtra("response", responseCode);
                        intent.putExtra("message", message);
                        intent.putExtra("JSONDATA", data.toString());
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
                        // -1 is Activity.RESULT_OK. The activity that started the host receives
                        // the extras built above.
                        hostActivity.setResult(-1, intent);
                        hostActivity.finish();
                        return;
                    }
                    hostActivity.finishWithError(0, "P291 " + message);
                    return;
                }
                hostActivity.finishWithError(0, "P291 " + message);
                return;
            } catch (Exception e) {
            }
        }
        // Two paths reach this line: a reply that is not a 200, and an exception inside the try,
        // because the empty catch does not return.
        hostActivity.finishWithError(0, "P291 Transaction Aborted");
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        hostActivity.finishWithError(0, "P291 Transaction Aborted");
    }
}
