/*
 * Handles the server reply to one payment-gateway order request and drives PaymentGatewayFragment
 * from it. onResponse closes the progress, converts the body to a JSON string kept in the
 * fragment's responseText, and branches on its Action value. On Action 1 with status_code TXN it
 * copies customer, amount and gateway settings into fragment fields, the fragment's prefs and
 * SessionStore, then shows the SDK popup. On Action 5 it hands the message to
 * DashboardHelper.resetAndRestartApp; any other Action leads to the KYC sheet or the failure
 * dialog. A transport failure shows the failure dialog.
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

public final class GatewayConfigCallback implements Callback<Object> {

    /**
     * Fragment whose fields, prefs and dialogs this callback updates; the other gateway callbacks
     * in this package write the same fields.
     */
    public final PaymentGatewayFragment payment;

    public GatewayConfigCallback(PaymentGatewayFragment temppayment) {

        this.payment = temppayment;
    }

    /** {@inheritDoc} */
    @Override
    public final void onResponse(Call<Object> call1, Response<Object> response) {
        try {
            // Progress is dismissed before any parsing so it closes on every branch, including the
            // exception path.
            PaymentGatewayFragment.dismissProgress(payment);
            // Clearing these first keeps a previous reply's values from surviving if the
            // conversion below throws.
            payment.message = "";
            payment.statusText = "";
                // The parsed body is turned back into text so the DashboardHelper.getJsonString
                // lookups below, which take a string, can read it.
                payment.responseText = RestClient.getJsonConverter().toJson(response.body());
                payment.statusText = DashboardHelper.getJsonString("Action", payment.responseText);
                payment.message = DashboardHelper.getJsonString("message", payment.responseText);
                // Action 1 with any status_code other than TXN matches no inner branch, so nothing
                // more is shown once the progress has closed.
                if (payment.statusText.equals("1")) {
                    if (DashboardHelper.getJsonString("status_code", payment.responseText).equals("TXN")) {
                        // getData feeds the prefs copies below, while the fragment fields come
                        // from getJsonString on the same text.
                        JsonObjectWrapper getData = new JsonObjectWrapper(payment.responseText);
                        payment.mobileText = DashboardHelper.getJsonString("mobile", payment.responseText);
                        payment.emailText = DashboardHelper.getJsonString("email", payment.responseText);
                        payment.merchantTxnId = DashboardHelper.getJsonString("txn_id", payment.responseText);
                        payment.amountText = DashboardHelper.getJsonString("amount", payment.responseText);
                        payment.chargedAmountText = DashboardHelper.getJsonString("pr_amount", payment.responseText);
                        payment.udf4 = DashboardHelper.getJsonString("udf4", payment.responseText);
                        payment.customerName = DashboardHelper.getJsonString("name", payment.responseText);
                        payment.udf3 = DashboardHelper.getJsonString("udf3", payment.responseText);
                        payment.udf2 = DashboardHelper.getJsonString("udf2", payment.responseText);
                        payment.udf5 = DashboardHelper.getJsonString("udf5", payment.responseText);
                        payment.udf1 = DashboardHelper.getJsonString("udf1", payment.responseText);

                        // gateway and url are stored only when present; the other keys are read
                        // without a presence check, and if any read throws, the catch shows the
                        // failure dialog.
                        if (getData.has("gateway"))
                            payment.prefs.put("gateway", getData.getString("gateway"));
                        payment.prefs.put("order_id", getData.getString("order_id"));
                        payment.prefs.put("razoramnt", getData.getString("amount"));
                        payment.prefs.put("razormobile", getData.getString("mobile"));
                        payment.prefs.put("razoremail", getData.getString("email"));
                        payment.prefs.put("phonepetxnid", payment.merchantTxnId);

                        if (getData.has("url"))
                            payment.prefs.put("phonepreurl", getData.getString("url"));
                        payment.prefs.put("mid", getData.getString("mid"));
                        payment.prefs.put("terminalId", getData.getString("terminalId"));
                        payment.prefs.put("key", getData.getString("key"));
                        payment.prefs.put("iv", getData.getString("iv"));
                        payment.prefs.put("callbackUrl", getData.getString("callbackUrl"));
                        payment.prefs.put("retuenUrl", getData.getString("retuenUrl"));
                        payment.prefs.put("pg_type", getData.getString("pg_type"));

                        // The shared SessionStore instance receives txnId, prAmount and pgId from
                        // this reply, replacing any earlier values.
                        SessionStore.getInstance().txnId = payment.merchantTxnId;
                        SessionStore.getInstance().prAmount = payment.chargedAmountText;
                        SessionStore.getInstance().pgId = DashboardHelper.getJsonString("pg_id", payment.responseText);

                        JsonObjectWrapper jsnOBJ1 = getData.getJSONObject("notes");
                        Map<Object, Map<String, Object>> strJson = new HashMap<>();
                        for (int i = 0; i < jsnOBJ1.names().g(); i++) {
                            Map<String, Object> values = (Map<String, Object>) RestClient.getJsonConverter().fromJson(jsnOBJ1.toString(),
                                    new GatewayConfigTypeToken()
                                            .getType());
                        }
                        // The SDK popup is shown only after all prefs and session values are
                        // written, so it can read them.
                        payment.showSdkPopup();

                        payment.hideKeyboard();
                    }
                } else if (payment.statusText.equals("5")) {
                    // Action 5 passes the server message to DashboardHelper.resetAndRestartApp
                    // instead of showing a dialog here.
                    DashboardHelper.resetAndRestartApp(payment.message);
                } else {
                    JsonObjectWrapper obj = new JsonObjectWrapper(payment.responseText);
                    // For any Action other than 1 or 5, ERRKYC selects the KYC error sheet and
                    // every other status_code selects the failure dialog.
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

        // Transport failures show the failure dialog first and dismiss the progress after, the
        // reverse of the order in onResponse.
        payment.showFailureDialog();
        PaymentGatewayFragment.dismissProgress(payment);
    }
}
