package app.listeners;

import android.util.Log;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentActivity;

import java.util.HashMap;
import java.util.Map;

import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Handles the payment gateway order response */
public final class PaymentResponseCallback6 implements Callback<Object> {

    public final PaymentActivity activity;

    public PaymentResponseCallback6(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        PaymentActivity a = activity;
        try {
            // Loading is dismissed before parsing, so it closes on every outcome.
            PaymentActivity.dismissLoading(a);
            a.message = "";
            a.pendingText = "";
            a.responseBody = RestClient.createGson().i(response.body());

            Log.d("razorpayresponse", "response received");

            // pendingText holds the "Action" field.
            a.pendingText = AppUtils2.JsonUtils.getJsonString("Action", a.responseBody);
            a.message = AppUtils2.JsonUtils.getJsonString("message", a.responseBody);

            if (a.pendingText.equals("1")) {
                String statusCode = AppUtils2.JsonUtils.getJsonString("status_code", a.responseBody);
                // Action "1" with any status_code other than "TXN" does nothing: no popup and no
                // dialog.
                if (statusCode.equals("TXN")) {
                    a.paymentJson = new JsonObjectWrapper(a.responseBody);
                    a.mobileNumber = AppUtils2.JsonUtils.getJsonString("mobile", a.responseBody);
                    a.emailAddress = AppUtils2.JsonUtils.getJsonString("email", a.responseBody);
                    a.txnId = AppUtils2.JsonUtils.getJsonString("txn_id", a.responseBody);
                    a.amount = AppUtils2.JsonUtils.getJsonString("amount", a.responseBody);
                    a.chargedAmount = AppUtils2.JsonUtils.getJsonString("pr_amount", a.responseBody);

                    // gateway is written only when present, so otherwise an earlier session value
                    // remains.
                    if (a.paymentJson.has("gateway")) {
                        a.session.putText("gateway", a.paymentJson.getString("gateway"));
                    }

                    // These keys are read without presence checks. A missing one throws, the catch
                    // below swallows it, and the popup is not shown.
                    a.session.putText("order_id", a.paymentJson.getString("order_id"));
                    a.session.putText("razoramnt", a.paymentJson.getString("amount"));
                    a.session.putText("razormobile", a.paymentJson.getString("mobile"));
                    a.session.putText("razoremail", a.paymentJson.getString("email"));
                    a.session.putText("phonepetxnid", a.txnId);
                    a.session.putText("phonepreurl", a.paymentJson.getString("url"));
                    a.session.putText("secureHash", a.paymentJson.getString("secureHash"));
                    a.session.putText("api_merchant_key", a.paymentJson.getString("api_merchant_key"));
                    a.session.putText("phonepeuserid", a.paymentJson.getString("userid"));

                    // txnId, chargedAmount (pr_amount) and pg_id are also kept in SessionStore for
                    // later screens.
                    SessionStore.getInstance().txnId = a.txnId;
                    SessionStore.getInstance().chargedAmount = a.chargedAmount;
                    SessionStore.getInstance().pgId = AppUtils2.JsonUtils.getJsonString("pg_id", a.responseBody);

                    // notes must be a JSON object for the loop below to run.
                    JsonObjectWrapper notesJson = a.paymentJson.getJsonObject("notes");
                    Map<String, Object> notes = new HashMap<>();

                    for (int i = 0; i < notesJson.names().length(); i++) {
                        notes = RestClient.createGson().d(notesJson.toString(), new PaymentNotesTypeToken().getType());
                    }

                    a.showRazorPopup();
                    a.hideKeyboard();
                }
            } else if (a.pendingText.equals("5")) {
                AppUtils2.JsonUtils.showMessage(a.message);
            } else {
                // For other Actions, "ERRKYC" opens the KYC sheet and every other status_code
                // opens the error dialog.
                JsonObjectWrapper responseJson = new JsonObjectWrapper(a.responseBody);
                String statusCode = responseJson.getString("status_code");
                if (statusCode.equals("ERRKYC")) {
                    a.showKycErrorSheet();
                } else {
                    a.showErrorDialog();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        PaymentActivity a = activity;
        // The error dialog is shown before loading is dismissed.
        a.showErrorDialog();
        PaymentActivity.dismissLoading(a);
    }
}
