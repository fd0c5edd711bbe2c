/*
 * Handles the server reply to a payment request. The reply body is turned back into JSON text.
 * "Action" and "message" are read from it, and "Action" picks the path. On Action "1" with
 * status_code "TXN" it copies the transaction fields into the activity, prefs and the SessionStore
 * singleton, saves the notes map and opens the info popup. Action "5" shows the message. Any other
 * Action shows either the KYC error or the general error dialog, chosen by status_code.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentActivity;

import java.lang.reflect.Type;
import java.util.HashMap;

import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentResponseCallback5 implements Callback<Object> {
    public final PaymentActivity activity;

    public PaymentResponseCallback5(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, final Response<Object> response) {
        PaymentActivity main = activity;

        try {

            // Progress is closed before any parsing, so every branch below, including the catch,
            // runs with the indicator already gone.
            PaymentActivity.dismissProgress(main);
            main.message = "";
            main.pendingText = "";

            main.responseText = RestClient.createGson().toJson(response.body());
            main.pendingText = AppUtils2.JsonUtils.getJsonValue("Action", main.responseText);
            main.message = AppUtils2.JsonUtils.getJsonValue("message", main.responseText);
            // With Action "1" but a status_code other than "TXN", nothing further happens: no
            // popup and no error.
            if (main.pendingText.equals("1")) {

                String statusCode = AppUtils2.JsonUtils.getJsonValue("status_code", main.responseText);
                if (statusCode.equals("TXN")) {

                    JsonObjectWrapper txnObject = new JsonObjectWrapper(main.responseText);
                    main.customerMobile = AppUtils2.JsonUtils.getJsonValue("mobile", main.responseText);
                    main.customerEmail = AppUtils2.JsonUtils.getJsonValue("email", main.responseText);
                    main.txnId = AppUtils2.JsonUtils.getJsonValue("txn_id", main.responseText);
                    main.paymentAmount = AppUtils2.JsonUtils.getJsonValue("amount", main.responseText);
                    main.chargedAmount = AppUtils2.JsonUtils.getJsonValue("pr_amount", main.responseText);

                    // gateway is stored only when the reply has it, leaving any earlier prefs
                    // value in place otherwise. order_id, amount, mobile and email are written
                    // every time.
                    if (txnObject.hasKey("gateway"))
                        main.prefs.putText("gateway", txnObject.getString("gateway"));

                    main.prefs.putText("order_id", txnObject.getString("order_id"));
                    main.prefs.putText("razoramnt", txnObject.getString("amount"));
                    main.prefs.putText("razormobile", txnObject.getString("mobile"));
                    main.prefs.putText("razoremail", txnObject.getString("email"));
                    SessionStore.getInstance().txnId = main.txnId;
                    SessionStore.getInstance().chargedAmount = main.chargedAmount;
                    SessionStore.getInstance().pgId = AppUtils2.JsonUtils.getJsonValue("pg_id", main.responseText);
                    JsonObjectWrapper notesObj = txnObject.getObject("notes");
                    HashMap<String, Object> pkgDetails = new HashMap<>();

                    // Each pass parses the whole notes object into a new map, so after the loop
                    // pkgDetails is the full notes map. The count of passes equals the number of
                    // keys but does not change the result.
                    for (int i = 0; i < notesObj.names().length(); i++) {
                        Type empMapType = new PaymentResponseType().getType();

                        pkgDetails = (HashMap<String, Object>) RestClient.createGson().fromJson(notesObj.toString(), empMapType);
                    }
                    // The notes map is saved before the popup opens, so it is stored by the time
                    // the popup is shown.
                    AppUtils2.JsonUtils.saveRazorpayData(pkgDetails, main);

                    main.showInfoPopup();
                    main.hideKeyboard();
                }
            } else if (main.pendingText.equals("5")) {

                // Action "5" only shows the server's message. No dialog state changes.
                AppUtils2.JsonUtils.showMessage(main.message);
            } else {
                // Every other Action is treated as an error, and status_code "ERRKYC" alone routes
                // to the KYC-specific dialog.
                JsonObjectWrapper errorObj = new JsonObjectWrapper(main.responseText);
                String errStatusCode = errorObj.getString("status_code");
                if (errStatusCode.equals("ERRKYC")) {
                    main.showKycError();
                } else {
                    main.showErrorDialog();
                }
            }
        } catch (Exception e) {
            // Loading is dismissed first, so a failure caught here shows the error dialog
            // in place of the indicator.
            e.printStackTrace();
            main.showErrorDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        PaymentActivity main = activity;
        // A network or conversion failure shows the error dialog, then dismisses progress.
        main.showErrorDialog();
        PaymentActivity.dismissProgress(main);
    }
}
