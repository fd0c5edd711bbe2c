/*
 * Handles the order reply that leads to showRazorpayPopup. It uses the same Action branching as
 * the other gateway callbacks, with TXN on Action 1 as the only path to the popup. It keeps the
 * parsed reply on the fragment as responseJson rather than in a local. It also stores secureHash,
 * url, merchant key and user id in prefs.
 */
package app.payment.ui;

import listeners.SessionStore;
import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import json.JsonObjectWrapper;

public final class RazorpaySecureHashCallback implements Callback<Object> {

    /**
     * Fragment whose fields, prefs, session-linked values and responseJson this callback writes.
     */
    public final PaymentGatewayFragment payment;

    public RazorpaySecureHashCallback(PaymentGatewayFragment temppayment) {

        this.payment = temppayment;
    }

    /** {@inheritDoc} */
    @Override
    public final void onResponse(Call<Object> call1, Response<Object> response) {
        try {
            // Dismissed before parsing so the progress closes on every branch, including
            // exceptions.
            PaymentGatewayFragment.dismissProgress(payment);
            // Reset first so a conversion failure leaves these empty instead of carrying the last
            // reply's values.
            payment.message = "";
            payment.statusText = "";
                // The body is turned back into text because the getJsonString lookups below take a
                // string.
                payment.responseText = RestClient.getJsonConverter().toJson(response.body());
                payment.statusText = DashboardHelper.getJsonString("Action", payment.responseText);
                payment.message = DashboardHelper.getJsonString("message", payment.responseText);
                // Action 1 with any status_code other than TXN shows nothing further.
                if (payment.statusText.equals("1")) {
                    if (DashboardHelper.getJsonString("status_code", payment.responseText).equals("TXN")) {
                        // The parsed reply is kept on the fragment in responseJson, so it stays
                        // there after this callback ends; the reads below use it.
                        payment.responseJson = new JsonObjectWrapper(payment.responseText);
                        payment.mobileText = DashboardHelper.getJsonString("mobile", payment.responseText);
                        payment.emailText = DashboardHelper.getJsonString("email", payment.responseText);
                        payment.merchantTxnId = DashboardHelper.getJsonString("txn_id", payment.responseText);
                        payment.amountText = DashboardHelper.getJsonString("amount", payment.responseText);
                        payment.chargedAmountText = DashboardHelper.getJsonString("pr_amount", payment.responseText);
                        if (payment.responseJson.i("gateway"))
                            payment.prefs.put("gateway", payment.responseJson.h("gateway"));
                        payment.prefs.put("order_id", payment.responseJson.h("order_id"));
                        payment.prefs.put("razoramnt", payment.responseJson.h("amount"));
                        payment.prefs.put("razormobile", payment.responseJson.h("mobile"));
                        payment.prefs.put("razoremail", payment.responseJson.h("email"));
                        // phonepetxnid reuses txn_id from merchantTxnId, so prefs and SessionStore
                        // carry the same id.
                        payment.prefs.put("phonepetxnid", payment.merchantTxnId);
                        payment.prefs.put("phonepreurl", payment.responseJson.h("url"));
                        // secureHash from the reply is stored in prefs next to api_merchant_key
                        // and, under phonepeuserid, the reply's userid.
                        payment.prefs.put("secureHash", payment.responseJson.h("secureHash"));
                        payment.prefs.put("api_merchant_key", payment.responseJson.h("api_merchant_key"));
                        payment.prefs.put("phonepeuserid", payment.responseJson.h("userid"));
                        // The shared session values are set before the popup, replacing any from
                        // an earlier order.
                        SessionStore.getInstance().txnId = payment.merchantTxnId;
                        SessionStore.getInstance().prAmount = payment.chargedAmountText;
                        SessionStore.getInstance().pgId = DashboardHelper.getJsonString("pg_id", payment.responseText);
                        JsonObjectWrapper jsnOBJ1 = ((JsonObjectWrapper) payment.responseJson).getJSONObject("notes");
                        Map<Object, Map<String, Object>> strJson = new HashMap<>();
                        for (int i = 0; i < jsnOBJ1.names().g(); i++) {

                            Map<String, Object> values = (Map<String, Object>) RestClient.getJsonConverter().fromJson(jsnOBJ1.toString(),
                                    new RazorpaySecureHashTypeToken()
                                            .getType());
                        }
                        // The popup opens only after prefs and session are filled, so it can read
                        // the values just written.
                        payment.showRazorpayPopup();
                        payment.hideKeyboard();
                    }
                } else if (payment.statusText.equals("5")) {
                    // Action 5 forwards the server message to DashboardHelper.resetAndRestartApp.
                    DashboardHelper.resetAndRestartApp(payment.message);
                } else {
                    JsonObjectWrapper obj = new JsonObjectWrapper(payment.responseText);
                    // ERRKYC selects the KYC sheet; every other status_code selects the failure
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

        // On transport failure the failure dialog comes first, then the progress is dismissed.
        payment.showFailureDialog();
        PaymentGatewayFragment.dismissProgress(payment);
    }
}
