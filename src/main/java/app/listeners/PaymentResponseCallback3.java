/*
 * Handles the reply to a payment request. It closes the progress indicator, clears the stored
 * message and Action, serialises the body, and keeps its Action in pendingText and its message.
 * For Action "1" with status_code "TXN", it copies contact, transaction and amount fields to the
 * activity, stores order_id and gateway in prefs when present, copies the transaction id, charged
 * amount and pg_id into SessionStore, hides the keyboard and opens the second payment popup.
 * Action "5" restarts the app. Other replies show the KYC error when status_code is "ERRKYC" and
 * the general error dialog otherwise.
 */
package app.listeners;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentActivity;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentResponseCallback3 implements Callback<Object> {

    public final PaymentActivity activity;

    public PaymentResponseCallback3(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        final PaymentActivity pActivity = activity;

        try {
            // The progress indicator is closed first, so every branch leaves it closed.
            PaymentActivity.dismissProgress(pActivity);

            // Both fields are cleared so that, if serialisation throws, they hold empty strings
            // instead of the previous reply's values.
            pActivity.message = "";
            pActivity.pendingText = "";

            pActivity.responseText = RestClient.createGson().toJson(response.body());
            pActivity.pendingText = DashboardHelper.getJsonString("Action",
                    pActivity.responseText);
            pActivity.message = DashboardHelper.getJsonString("message",
                    pActivity.responseText);

            // An Action "1" reply whose status_code is not "TXN" shows nothing at all.
            if (pActivity.pendingText.equals("1")) {
                if (DashboardHelper.getJsonString("status_code",
                        pActivity.responseText).equals("TXN")) {

                    // The helper is called with null before the new transaction values are stored.
                    DashboardHelper.saveRazorpayHash(null, pActivity);

                    // The reply is also parsed as an object so that optional keys can be checked
                    // with has() before they are read.
                    final JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(pActivity.responseText);

                    pActivity.customerMobile = DashboardHelper.getJsonString("mobile",
                            pActivity.responseText);
                    pActivity.customerEmail = DashboardHelper.getJsonString("email",
                            pActivity.responseText);
                    pActivity.txnId = DashboardHelper.getJsonString("txn_id",
                            pActivity.responseText);
                    pActivity.paymentAmount = DashboardHelper.getJsonString("amount",
                            pActivity.responseText);
                    pActivity.customerName = DashboardHelper.getJsonString("name",
                            pActivity.responseText);
                    pActivity.chargedAmount = DashboardHelper.getJsonString("pr_amount",
                            pActivity.responseText);

                    // order_id and gateway are written only when present, so a reply without them
                    // leaves earlier stored values in prefs.
                    if (jsonObjectWrapper.has("order_id")) {
                        pActivity.prefs.put("order_id", jsonObjectWrapper.getString("order_id"));

                    }

                    if (jsonObjectWrapper.has("gateway")) {
                        pActivity.prefs.put("gateway", jsonObjectWrapper.getString("gateway"));

                    }


                    // These values are copied into the SessionStore singleton so they remain after
                    // this activity is gone.
                    SessionStore.getInstance().txnId = pActivity.txnId;
                    SessionStore.getInstance().chargedAmount = pActivity.chargedAmount;
                    SessionStore.getInstance().pgId = DashboardHelper.getJsonString("pg_id",
                            pActivity.responseText);

                    pActivity.hideKeyboard();
                    // The keyboard is hidden before the popup opens.
                    pActivity.showSecondPaymentPopup();
                }
            } else if (pActivity.pendingText.equals("5")) {
                DashboardHelper.resetAndRestartApp(pActivity.message);
            } else {
                 JsonObjectWrapper responseJson=new JsonObjectWrapper(pActivity.responseText);
                // Only the exact status_code "ERRKYC" selects the KYC error; every other status
                // shows the general error dialog.
                if(responseJson.getString("status_code").equals("ERRKYC")){
                    pActivity.showKycError();
                }
                else{
                    pActivity.showErrorDialog();
                }
            }

        } catch (Exception ignored) {
            ignored.printStackTrace();

        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // On a network failure the error dialog is shown first and the progress indicator closed
        // afterwards.
        activity.showErrorDialog();
        PaymentActivity.dismissProgress(activity);
    }
}
