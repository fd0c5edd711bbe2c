/*
 * Handles the reply to a payment order request. Action 1 with status_code TXN copies the order
 * details into activity fields, prefs and the SessionStore singleton, converts the notes object
 * into a map and opens the payment popup. Action 5 shows the message. Any other Action shows the
 * KYC error for ERRKYC or the error dialog otherwise. A network failure also shows the error
 * dialog.
 */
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
            // Progress is dismissed first, so the indicator closes on every path, including
            // exceptions thrown later.
            PaymentActivity.dismissProgress(a);
            // message and pendingText are blanked before parsing; pendingText then holds the
            // Action code.
            a.message = "";
            a.pendingText = "";
            a.responseText = RestClient.createGson().toJson(response.body());

            // Only a fixed marker is logged here, never the response body.
            Log.d("razorpayresponse", "response received");

            a.pendingText = AppUtils2.JsonUtils.getJsonString("Action", a.responseText);
            a.message = AppUtils2.JsonUtils.getJsonString("message", a.responseText);

            if (a.pendingText.equals("1")) {
                // Action 1 with any status_code other than TXN does nothing further.
                String statusCode = AppUtils2.JsonUtils.getJsonString("status_code", a.responseText);
                if (statusCode.equals("TXN")) {
                    a.paymentData = new JsonObjectWrapper(a.responseText);
                    a.customerMobile = AppUtils2.JsonUtils.getJsonString("mobile", a.responseText);
                    a.customerEmail = AppUtils2.JsonUtils.getJsonString("email", a.responseText);
                    a.txnId = AppUtils2.JsonUtils.getJsonString("txn_id", a.responseText);
                    a.paymentAmount = AppUtils2.JsonUtils.getJsonString("amount", a.responseText);
                    a.chargedAmount = AppUtils2.JsonUtils.getJsonString("pr_amount", a.responseText);

                    // gateway is optional and written only when present; otherwise the previous
                    // prefs value stays.
                    if (a.paymentData.has("gateway")) {
                        a.prefs.putText("gateway", a.paymentData.getString("gateway"));
                    }

                    // These keys are read without presence checks. A missing one throws, the catch
                    // below shows the error dialog, and the popup is not shown.
                    a.prefs.putText("order_id", a.paymentData.getString("order_id"));
                    a.prefs.putText("razoramnt", a.paymentData.getString("amount"));
                    a.prefs.putText("razormobile", a.paymentData.getString("mobile"));
                    a.prefs.putText("razoremail", a.paymentData.getString("email"));
                    a.prefs.putText("phonepetxnid", a.txnId);
                    a.prefs.putText("phonepreurl", a.paymentData.getString("url"));
                    a.prefs.putText("secureHash", a.paymentData.getString("secureHash"));
                    a.prefs.putText("api_merchant_key", a.paymentData.getString("api_merchant_key"));
                    a.prefs.putText("phonepeuserid", a.paymentData.getString("userid"));

                    // Shared through the SessionStore singleton in addition to the activity fields
                    // and prefs set above.
                    SessionStore.getInstance().txnId = a.txnId;
                    SessionStore.getInstance().chargedAmount = a.chargedAmount;
                    SessionStore.getInstance().pgId = AppUtils2.JsonUtils.getJsonString("pg_id", a.responseText);

                    JsonObjectWrapper notesJson = a.paymentData.getJsonObject("notes");
                    Map<String, Object> notes = new HashMap<>();

                    // Each pass converts the whole notes object, so the final map equals a single
                    // conversion.
                    for (int i = 0; i < notesJson.names().length(); i++) {
                        notes = RestClient.createGson().fromJson(notesJson.toString(), new PaymentNotesTypeToken().getType());
                    }

                    // The popup is shown before the keyboard is hidden.
                    a.showPaymentTaskPopup();
                    a.hideKeyboard();
                }
            } else if (a.pendingText.equals("5")) {
                AppUtils2.JsonUtils.showMessage(a.message);
            } else {
                JsonObjectWrapper responseJson = new JsonObjectWrapper(a.responseText);
                // status_code is read directly here. ERRKYC selects the KYC error view, and any
                // other value selects the generic error dialog.
                String statusCode = responseJson.getString("status_code");
                if (statusCode.equals("ERRKYC")) {
                    a.showKycError();
                } else {
                    a.showErrorDialog();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Parse and UI errors are logged and then shown through the same error dialog as a
            // failed request.
            a.showErrorDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        PaymentActivity a = activity;
        // Here the error dialog is shown before progress is dismissed, the reverse of the order in
        // onResponse.
        a.showErrorDialog();
        PaymentActivity.dismissProgress(a);
    }
}
