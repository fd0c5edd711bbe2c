/*
 * Handles the server reply to a payment request on PaymentActivity. The body is turned back into
 * JSON text, and its Action and message decide the path. Action 1 with status_code TXN copies
 * transaction and gateway details into the activity, its prefs and the SessionStore singleton,
 * then opens the payment popup. Action 5 resets and restarts the app with the message. Any other
 * Action shows a KYC error for ERRKYC and a general error dialog otherwise.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentActivity;

import java.util.HashMap;

import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;

public final class PaymentResponseCallback8 implements Callback<Object> {
    /**
     * Screen whose fields, prefs and dialogs each response updates.
     */
    public final PaymentActivity activity;

    public PaymentResponseCallback8(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {

        // Any exception is caught, printed and shown as the error dialog. Loading is dismissed first, so it does not
        // stay on screen if parsing fails.
        try {

            PaymentActivity activity = this.activity;
            PaymentActivity.dismissProgress(activity);
            // message and pendingText are cleared before parsing, so a failure while reading them
            // leaves empty values rather than those of an earlier reply.
            activity.message = "";

            activity.pendingText = "";
            // The body is serialized with Gson so that getJsonString and JsonObjectWrapper both
            // read the same JSON text.
            activity.responseText = RestClient.createGson().toJson(response.body());
            activity.pendingText = DashboardHelper.getJsonString("Action", activity.responseText);
            activity.message = DashboardHelper.getJsonString("message", activity.responseText);

            // With Action 1 and any status other than TXN, nothing more happens: the progress is
            // already gone and no dialog is shown.
            if (activity.pendingText.equals("1")) {
                JsonObjectWrapper object = new JsonObjectWrapper(activity.responseText);
                String status = DashboardHelper.getJsonString("status_code", activity.responseText);
                if (status.equals("TXN")) {


                    activity.customerMobile = DashboardHelper.getJsonString("mobile", activity.responseText);
                    activity.customerEmail = DashboardHelper.getJsonString("email", activity.responseText);

                    activity.txnId = DashboardHelper.getJsonString("txn_id", activity.responseText);
                    activity.paymentAmount = DashboardHelper.getJsonString("amount", activity.responseText);
                    activity.chargedAmount = DashboardHelper.getJsonString("pr_amount", activity.responseText);
                    DashboardHelper.getJsonString("udf4", activity.responseText);

                    activity.customerName = DashboardHelper.getJsonString("name", activity.responseText);
                    activity.udf3 = DashboardHelper.getJsonString("udf3", activity.responseText);
                    activity.udf5 = DashboardHelper.getJsonString("udf5", activity.responseText);
                    activity.udf4 = DashboardHelper.getJsonString("udf4", activity.responseText);
                    activity.udf2 = DashboardHelper.getJsonString("udf2", activity.responseText);
                    activity.udf1 = DashboardHelper.getJsonString("udf1", activity.responseText);

                    // gateway and url are the only keys checked with has before being read.
                    if (object.has("gateway")) {
                        activity.prefs.putString("gateway", object.getString("gateway"));
                    }
                    activity.prefs.putString("order_id", object.getString("order_id"));
                    activity.prefs.putString("razoramnt", object.getString("amount"));
                    activity.prefs.putString("razormobile", object.getString("mobile"));
                    activity.prefs.putString("razoremail", object.getString("email"));

                    // The transaction id read above is also stored under phonepetxnid.
                    activity.prefs.putString("phonepetxnid", activity.txnId);

                    if (object.has("url")) {
                        activity.prefs.putString("phonepreurl", object.getString("url"));
                    }
                    activity.prefs.putString("mid", object.getString("mid"));
                    activity.prefs.putString("terminalId", object.getString("terminalId"));
                    activity.prefs.putString("key", object.getString("key"));
                    activity.prefs.putString("iv", object.getString("iv"));
                    activity.prefs.putString("callbackUrl", object.getString("callbackUrl"));
                    activity.prefs.putString("retuenUrl", object.getString("retuenUrl"));
                    activity.prefs.putString("pg_type", object.getString("pg_type"));
                    // The transaction id, charged amount and pg_id are shared through the
                    // SessionStore singleton.
                    SessionStore.getInstance().txnId = activity.txnId;
                    SessionStore.getInstance().chargedAmount = activity.chargedAmount;
                    SessionStore.getInstance().pgId = DashboardHelper.getJsonString("pg_id", activity.responseText);

                    HashMap<String, Object> map = new HashMap<String, Object>();
                    JsonObjectWrapper notesObject = object.getJsonObject("notes");
                    for (int i = 0; i < notesObject.names().length(); i++) {
                        map = RestClient.createGson().fromJson(notesObject.toString(), new MapTypeToken().getType());
                    }
                    // The popup is opened only after every value above has been stored.
                    activity.showPaymentPopup();
                    activity.hideKeyboard();
                }
            } else if (activity.pendingText.equals("5")) {
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                // For other Action values, the text is parsed again for status_code to choose
                // between the KYC error and the general error dialog.
                JsonObjectWrapper jsonResp = new JsonObjectWrapper(activity.responseText);
                String responseCode = jsonResp.getString("status_code");
                if (responseCode.equals("ERRKYC")) {
                    activity.showKycError();
                } else {
                    activity.showErrorDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.showErrorDialog();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {

        PaymentActivity activity = this.activity;
        // On a transport failure, the error dialog is shown before the progress is dismissed, and
        // no response fields are touched.
        activity.showErrorDialog();
        PaymentActivity.dismissProgress(activity);
    }
}
