/*
 * Handles the payment request response. If Action is "1" and status_code is "TXN", the gateway
 * details are stored in preferences and the session store, and the payment popup opens. Action "5"
 * resets and restarts the app with the server message. Otherwise a status_code of "ERRKYC" shows
 * the KYC error, and any other result shows the error dialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentActivity;

import java.util.HashMap;

import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentResponseCallback7 implements Callback<Object> {
   public final PaymentActivity activity;

   public PaymentResponseCallback7(PaymentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFailure(Call<Object> call, Throwable t) {
      PaymentActivity paymentActivity = this.activity;
      paymentActivity.showErrorDialog();
      PaymentActivity.dismissProgress(paymentActivity);
   }

   @Override
   public final void onResponse(Call<Object> call, Response<Object> response) {
      PaymentActivity paymentActivity = this.activity;
      try {
         PaymentActivity.dismissProgress(paymentActivity);
         paymentActivity.message = "";
         paymentActivity.pendingText = "";
         // The body is turned back into JSON text so DashboardHelper can look up keys by name.
         paymentActivity.responseText = RestClient.getGson().toJson(response.body());
         paymentActivity.pendingText = DashboardHelper.getJsonString("Action", paymentActivity.responseText);
         paymentActivity.message = DashboardHelper.getJsonString("message", paymentActivity.responseText);
         // If Action is "1" but status_code is anything other than TXN, neither check matches and
         // nothing is shown.
         if (paymentActivity.pendingText.equals("1")) {
            if (DashboardHelper.getJsonString("status_code", paymentActivity.responseText).equals("TXN")) {
               JsonObjectWrapper result = new JsonObjectWrapper(paymentActivity.responseText);
               paymentActivity.customerMobile = DashboardHelper.getJsonString("mobile", paymentActivity.responseText);
               paymentActivity.customerEmail = DashboardHelper.getJsonString("email", paymentActivity.responseText);
               paymentActivity.txnId = DashboardHelper.getJsonString("txn_id", paymentActivity.responseText);
               paymentActivity.paymentAmount = DashboardHelper.getJsonString("amount", paymentActivity.responseText);
               paymentActivity.chargedAmount = DashboardHelper.getJsonString("pr_amount", paymentActivity.responseText);
               // Only gateway is checked with has; all the other keys are read without a presence
               // check.
               if (result.has("gateway")) {
                  paymentActivity.prefs.putText("gateway", result.getString("gateway"));
               }

               paymentActivity.prefs.putText("order_id", result.getString("order_id"));
               paymentActivity.prefs.putText("razoramnt", result.getString("amount"));
               paymentActivity.prefs.putText("razormobile", result.getString("mobile"));
               paymentActivity.prefs.putText("razoremail", result.getString("email"));
               // The transaction id stored here is the txn_id value read above.
               paymentActivity.prefs.putText("phonepetxnid", paymentActivity.txnId);
               paymentActivity.prefs.putText("phonepreurl", result.getString("url"));
               paymentActivity.prefs.putText("merchantKey", result.getString("merchantKey"));
               paymentActivity.prefs.putText("api_merchant_key", result.getString("api_merchant_key"));
               paymentActivity.prefs.putText("phonepeuserid", result.getString("userid"));
               paymentActivity.prefs.putText("pg_type", result.getString("pg_type"));
               // Each write goes through SessionStore.getInstance(), so the values are held on
               // that shared instance rather than on the activity.
               SessionStore.getInstance().txnId = paymentActivity.txnId;
               SessionStore.getInstance().chargedAmount = paymentActivity.chargedAmount;
               SessionStore.getInstance().pgId = DashboardHelper.getJsonString("pg_id", paymentActivity.responseText);
               JsonObjectWrapper notes = result.getObject("notes");

               // The parsed notes map is not used further
               HashMap<String, Object> notesMap = new HashMap<>();
               for (int i = 0; i < notes.names().length(); i++) {
                  notesMap = (HashMap<String, Object>) RestClient.getGson().fromJson(notes.toString(), new PaymentResponseTypeToken().getType());
               }

               // The popup is shown only after all preference and session values have been
               // written.
               paymentActivity.showPhonePePopup();
               paymentActivity.hideKeyboard();
            }
         } else if (paymentActivity.pendingText.equals("5")) {
            // For Action 5, the server message is passed to resetAndRestartApp and no dialog is
            // shown here.
            DashboardHelper.resetAndRestartApp(paymentActivity.message);
         } else if (new JsonObjectWrapper(paymentActivity.responseText).getString("status_code").equals("ERRKYC")) {
            paymentActivity.showKycError();
         } else {
            paymentActivity.showErrorDialog();
         }
      } catch (Exception e) {
         // Exceptions are logged and the error dialog is shown. Loading was already dismissed.
         e.printStackTrace();
         paymentActivity.showErrorDialog();
      }
   }
}
