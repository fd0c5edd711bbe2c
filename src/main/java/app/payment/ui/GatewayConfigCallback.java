package app.payment.ui;

import listeners.SessionStore;
import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the order response for the flow that ends in showSdkPopup. Customer fields udf1 to udf5
 * and the name go on the fragment. Order and terminal settings go to prefs.
 */
public final class GatewayConfigCallback implements Callback<Object> {

    public final PaymentGatewayFragment payment;

    public GatewayConfigCallback(PaymentGatewayFragment temppayment) {

        this.payment = temppayment;
    }

    /** {@inheritDoc} */
    @Override
    public final void onResponse(Call<Object> call1, Response<Object> response) {
        try {
            // The progress is dismissed before parsing, so it closes even if the conversion
            // throws.
            PaymentGatewayFragment.dismissProgress(payment);
            // Reset first, so a throwing conversion leaves no status or message from an earlier
            // response.
            payment.message = "";
            payment.statusText = "";
                payment.responseText = RestClient.getJsonConverter().toJson(response.body());
                payment.statusText = DashboardHelper.getJsonString("Action", payment.responseText);
                payment.message = DashboardHelper.getJsonString("message", payment.responseText);
                // Action "1" with status_code "TXN" opens the popup, and any other status_code
                // does nothing. "5" resets and restarts the app with the server message.
                if (payment.statusText.equals("1")) {
                    if (DashboardHelper.getJsonString("status_code", payment.responseText).equals("TXN")) {
                        cn.b_2 getData = new cn.b_2(payment.responseText);
                        payment.mobileText = DashboardHelper.getJsonString("mobile", payment.responseText);
                        payment.emailText = DashboardHelper.getJsonString("email", payment.responseText);
                        payment.merchantTxnId = DashboardHelper.getJsonString("txn_id", payment.responseText);
                        payment.amountText = DashboardHelper.getJsonString("amount", payment.responseText);
                        payment.chargedAmountText = DashboardHelper.getJsonString("pr_amount", payment.responseText);
                        // The udf values and the name are read as flat top-level strings from the
                        // same response.
                        payment.udf4 = DashboardHelper.getJsonString("udf4", payment.responseText);
                        payment.customerName = DashboardHelper.getJsonString("name", payment.responseText);
                        payment.udf3 = DashboardHelper.getJsonString("udf3", payment.responseText);
                        payment.udf2 = DashboardHelper.getJsonString("udf2", payment.responseText);
                        payment.udf5 = DashboardHelper.getJsonString("udf5", payment.responseText);
                        payment.udf1 = DashboardHelper.getJsonString("udf1", payment.responseText);

                        // gateway and url are stored only when present. mid, terminalId, key, iv
                        // and the callback URLs are put unconditionally.
                        if (getData.i("gateway"))
                            payment.prefs.put("gateway", getData.h("gateway"));
                        payment.prefs.put("order_id", getData.h("order_id"));
                        payment.prefs.put("razoramnt", getData.h("amount"));
                        payment.prefs.put("razormobile", getData.h("mobile"));
                        payment.prefs.put("razoremail", getData.h("email"));
                        payment.prefs.put("phonepetxnid", payment.merchantTxnId);

                        if (getData.i("url"))
                            payment.prefs.put("phonepreurl", getData.h("url"));
                        payment.prefs.put("mid", getData.h("mid"));
                        payment.prefs.put("terminalId", getData.h("terminalId"));
                        payment.prefs.put("key", getData.h("key"));
                        payment.prefs.put("iv", getData.h("iv"));
                        payment.prefs.put("callbackUrl", getData.h("callbackUrl"));
                        // "retuenUrl" is spelled as in the response, and the pref key keeps that
                        // spelling.
                        payment.prefs.put("retuenUrl", getData.h("retuenUrl"));
                        payment.prefs.put("pg_type", getData.h("pg_type"));

                        // The session takes the same txn_id and pr_amount that were just stored on
                        // the fragment.
                        SessionStore.getInstance().txnId = payment.merchantTxnId;
                        SessionStore.getInstance().prAmount = payment.chargedAmountText;
                        SessionStore.getInstance().pgId = DashboardHelper.getJsonString("pg_id", payment.responseText);

                        cn.b_2 jsnOBJ1 = getData.f("notes");
                        Map<Object, Map<String, Object>> strJson = new HashMap<>();
                        for (int i = 0; i < jsnOBJ1.m().g(); i++) {
                            Map<String, Object> values = (Map<String, Object>) RestClient.getJsonConverter().fromJson(jsnOBJ1.toString(),
                                    new GatewayConfigTypeToken()
                                            .getType());
                        }
                        payment.showSdkPopup();

                        payment.hideKeyboard();
                    }
                } else if (payment.statusText.equals("5")) {
                    DashboardHelper.resetAndRestartApp(payment.message);
                } else {
                    // For any other Action, status_code "ERRKYC" opens the KYC sheet and
                    // everything else opens the failure dialog.
                    cn.b_2 obj = new cn.b_2(payment.responseText);
                    if (obj.h("status_code").equals("ERRKYC")) {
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

        // Transport or conversion failures show the failure dialog, then close the progress.
        payment.showFailureDialog();
        PaymentGatewayFragment.dismissProgress(payment);
    }
}
