package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentActivity;

import java.util.HashMap;

import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the payment request. Only Action "1" with status_code "TXN" stores the
 * gateway details and opens the PhonePe popup.
 */
public final class PaymentResponseCallback7 implements Callback<Object> {
   public final PaymentActivity activity;

   public PaymentResponseCallback7(PaymentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFailure(Call<Object> call, Throwable t) {
      // On a failed call the error dialog is shown before loading is dismissed. No retry is made.
      PaymentActivity paymentActivity = this.activity;
      paymentActivity.showErrorDialog();
      PaymentActivity.dismissLoading(paymentActivity);
   }

   @Override
   public final void onResponse(Call<Object> call, Response<Object> response) {
      PaymentActivity paymentActivity = this.activity;
      try {
         // Loading is dismissed first, so it is cleared on every branch, even when parsing below
         // throws.
         PaymentActivity.dismissLoading(paymentActivity);
         // Both fields are reset before parsing, so an exception leaves them empty instead of
         // holding the previous response's values.
         paymentActivity.message = "";
         paymentActivity.pendingText = "";
         paymentActivity.responseBody = RestClient.getGson().i(response.body());
         // "Action" selects the branch: "1" is success, "5" resets and restarts the app with the
         // message, and any other value falls through to the status_code checks.
         paymentActivity.pendingText = DashboardHelper.getJsonString("Action", paymentActivity.responseBody);
         paymentActivity.message = DashboardHelper.getJsonString("message", paymentActivity.responseBody);
         if (paymentActivity.pendingText.equals("1")) {
            // With Action "1" and any status_code other than "TXN", nothing is shown at all.
            if (DashboardHelper.getJsonString("status_code", paymentActivity.responseBody).equals("TXN")) {
               JsonObjectWrapper result = new JsonObjectWrapper(paymentActivity.responseBody);
               paymentActivity.mobileNumber = DashboardHelper.getJsonString("mobile", paymentActivity.responseBody);
               paymentActivity.emailAddress = DashboardHelper.getJsonString("email", paymentActivity.responseBody);
               paymentActivity.txnId = DashboardHelper.getJsonString("txn_id", paymentActivity.responseBody);
               paymentActivity.amount = DashboardHelper.getJsonString("amount", paymentActivity.responseBody);
               paymentActivity.chargedAmount = DashboardHelper.getJsonString("pr_amount", paymentActivity.responseBody);
               // Only "gateway" is optional here. The other keys are read without a has() check.
               if (result.has("gateway")) {
                  paymentActivity.session.putText("gateway", result.getString("gateway"));
               }

               paymentActivity.session.putText("order_id", result.getString("order_id"));
               paymentActivity.session.putText("razoramnt", result.getString("amount"));
               paymentActivity.session.putText("razormobile", result.getString("mobile"));
               paymentActivity.session.putText("razoremail", result.getString("email"));
               paymentActivity.session.putText("phonepetxnid", paymentActivity.txnId);
               paymentActivity.session.putText("phonepreurl", result.getString("url"));
               paymentActivity.session.putText("merchantKey", result.getString("merchantKey"));
               paymentActivity.session.putText("api_merchant_key", result.getString("api_merchant_key"));
               paymentActivity.session.putText("phonepeuserid", result.getString("userid"));
               paymentActivity.session.putText("pg_type", result.getString("pg_type"));
               // Copied into the SessionStore singleton so code outside this activity can read the
               // transaction.
               SessionStore.getInstance().txnId = paymentActivity.txnId;
               SessionStore.getInstance().chargedAmount = paymentActivity.chargedAmount;
               SessionStore.getInstance().pgId = DashboardHelper.getJsonString("pg_id", paymentActivity.responseBody);
               JsonObjectWrapper notes = result.getObject("notes");

               // The parsed notes map is not used further
               HashMap<String, Object> notesMap = new HashMap<>();
               for (int i = 0; i < notes.keys().length(); i++) {
                  notesMap = (HashMap<String, Object>) RestClient.getGson().d(notes.toString(), new PaymentResponseTypeToken().getType());
               }

               // The popup opens only after every session value above has been stored.
               paymentActivity.showPhonePePopup();
               paymentActivity.hideKeyboard();
            }
         } else if (paymentActivity.pendingText.equals("5")) {
            DashboardHelper.resetAndRestartApp(paymentActivity.message);
         } else if (new JsonObjectWrapper(paymentActivity.responseBody).getString("status_code").equals("ERRKYC")) {
            paymentActivity.showKycErrorSheet();
         } else {
            paymentActivity.showErrorDialog();
         }
      } catch (Exception e) {
         // Exceptions are only logged. No dialog is shown, and loading was already dismissed.
         e.printStackTrace();
      }
   }
}
