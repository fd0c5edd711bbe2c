/*
 * Processes the order reply for PaymentGatewayFragment. It logs the converted body, reads Action
 * and message, and on Action 1 with status_code TXN fills the fragment's contact and amount fields
 * before opening the popup. Action 5 goes through DashboardHelper's reset, other Actions pick the
 * KYC sheet or the failure dialog, and a transport failure shows the failure dialog.
 */
package app.payment.ui;

import android.util.Log;

import listeners.SessionStore;
import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import json.JsonObjectWrapper;

/**
 * Handles the order response for the flow that ends in showLannenexPopup. It stores order_id and
 * gateway when present and updates the session.
 */
public final class PgStatusCallback implements Callback<Object> {

    /**
     * Fragment shared with the other gateway callbacks; this callback overwrites its message,
     * statusText, responseText and transaction fields.
     */
    public final PaymentGatewayFragment payment;

    public PgStatusCallback(PaymentGatewayFragment temppayment) {

        this.payment = temppayment;
    }

    /** {@inheritDoc} */
    @Override
    public final void onResponse(Call<Object> call1, Response<Object> response) {
        try {
            // Dismissed first so the progress closes on every branch, including exceptions.
            PaymentGatewayFragment.dismissProgress(payment);
            payment.message = "";
            payment.statusText = "";
                payment.responseText = RestClient.getJsonConverter().toJson(response.body());
                // Logs the full reply under the pgresponse tag.
                Log.d("pgresponse", "" + payment.responseText);
                payment.statusText = DashboardHelper.getJsonString("Action", payment.responseText);
                payment.message = DashboardHelper.getJsonString("message", payment.responseText);
                // Action 1 with a status_code other than TXN shows nothing further.
                if (payment.statusText.equals("1")) {
                    if (DashboardHelper.getJsonString("status_code", payment.responseText).equals("TXN")) {
                        JsonObjectWrapper getsession = new JsonObjectWrapper(payment.responseText);
                        payment.mobileText = DashboardHelper.getJsonString("mobile", payment.responseText);
                        payment.emailText = DashboardHelper.getJsonString("email", payment.responseText);
                        payment.merchantTxnId = DashboardHelper.getJsonString("txn_id", payment.responseText);
                        payment.amountText = DashboardHelper.getJsonString("amount", payment.responseText);
                        payment.chargedAmountText = DashboardHelper.getJsonString("pr_amount", payment.responseText);
                        // Unlike the other gateway callbacks, order_id is optional here, so a TXN
                        // reply without it still reaches the popup.
                        if (getsession.has("order_id"))
                            payment.prefs.put("order_id", getsession.getString("order_id"));
                        if (getsession.has("gateway"))
                            payment.prefs.put("gateway", getsession.getString("gateway"));

                        SessionStore.getInstance().txnId = payment.merchantTxnId;
                        SessionStore.getInstance().prAmount = payment.chargedAmountText;
                        SessionStore.getInstance().pgId = DashboardHelper.getJsonString("pg_id", payment.responseText);

                        // Here hideKeyboard runs before the popup, whereas the other gateway
                        // callbacks show their popup first.
                        payment.hideKeyboard();
                        payment.showLannenexPopup();
                    }
                } else if (payment.statusText.equals("5")) {
                    // Action 5 forwards the server message to DashboardHelper.resetAndRestartApp.
                    DashboardHelper.resetAndRestartApp(payment.message);
                } else {
                    JsonObjectWrapper obj = new JsonObjectWrapper(payment.responseText);
                    // ERRKYC selects the KYC sheet; every other status_code gets the failure
                    // dialog.
                    if (obj.getString("status_code").equals("ERRKYC")) {
                        payment.showKycErrorSheet();
                    } else {
                        payment.showFailureDialog();
                    }
                }
        } catch (Exception e) {
            // Exceptions, including a malformed body, are printed and the failure dialog is shown.
            e.printStackTrace();
            payment.showFailureDialog();
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void onFailure(Call<Object> call1, Throwable t) {

        // On transport failure the failure dialog appears first, then the progress is dismissed.
        payment.showFailureDialog();
        PaymentGatewayFragment.dismissProgress(payment);
    }
}
