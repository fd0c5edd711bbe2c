package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentActivity;

import java.util.HashMap;

import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;

/**
 * Handles the payment-initiation response. A "TXN" result stores gateway details in the session
 * and opens the payment popup.
 */
public final class PaymentResponseCallback8 implements Callback<Object> {
    public final PaymentActivity activity;

    public PaymentResponseCallback8(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {

        // Any exception is caught and only printed. Loading is dismissed first, so it does not
        // stay on screen if parsing fails.
        try {

            PaymentActivity activity = this.activity;
            PaymentActivity.dismissLoading(activity);
            // message and pendingText are cleared first, so an exception below leaves them empty
            // instead of holding the previous response's values.
            activity.message = "";

            activity.pendingText = "";
            activity.responseBody = RestClient.createGson().i(response.body());
            activity.pendingText = DashboardHelper.getJsonString("Action", activity.responseBody);
            activity.message = DashboardHelper.getJsonString("message", activity.responseBody);

            // "Action" picks the branch. "1" goes on to the status check, "5" resets and restarts
            // the app with the server message, and any other value is handled as an error.
            if (activity.pendingText.equals("1")) {
                JsonObjectWrapper object = new JsonObjectWrapper(activity.responseBody);
                String status = DashboardHelper.getJsonString("status_code", activity.responseBody);
                // When Action is "1" but the status is not "TXN", nothing further happens and no
                // dialog is shown.
                if (status.equals("TXN")) {


                    activity.mobileNumber = DashboardHelper.getJsonString("mobile", activity.responseBody);
                    activity.emailAddress = DashboardHelper.getJsonString("email", activity.responseBody);

                    activity.txnId = DashboardHelper.getJsonString("txn_id", activity.responseBody);
                    activity.amount = DashboardHelper.getJsonString("amount", activity.responseBody);
                    activity.chargedAmount = DashboardHelper.getJsonString("pr_amount", activity.responseBody);
                    DashboardHelper.getJsonString("udf4", activity.responseBody);

                    activity.productName = DashboardHelper.getJsonString("name", activity.responseBody);
                    activity.udf3 = DashboardHelper.getJsonString("udf3", activity.responseBody);
                    activity.udf5 = DashboardHelper.getJsonString("udf5", activity.responseBody);
                    activity.udf4 = DashboardHelper.getJsonString("udf4", activity.responseBody);
                    activity.udf2 = DashboardHelper.getJsonString("udf2", activity.responseBody);
                    activity.udf1 = DashboardHelper.getJsonString("udf1", activity.responseBody);

                    if (object.has("gateway")) {
                        activity.session.putString("gateway", object.getString("gateway"));
                    }
                    // Only "gateway" and "url" are checked with has() first; the other keys are
                    // read unconditionally.
                    activity.session.putString("order_id", object.getString("order_id"));
                    activity.session.putString("razoramnt", object.getString("amount"));
                    activity.session.putString("razormobile", object.getString("mobile"));
                    activity.session.putString("razoremail", object.getString("email"));

                    activity.session.putString("phonepetxnid", activity.txnId);

                    if (object.has("url")) {
                        activity.session.putString("phonepreurl", object.getString("url"));
                    }
                    activity.session.putString("mid", object.getString("mid"));
                    activity.session.putString("terminalId", object.getString("terminalId"));
                    activity.session.putString("key", object.getString("key"));
                    activity.session.putString("iv", object.getString("iv"));
                    activity.session.putString("callbackUrl", object.getString("callbackUrl"));
                    activity.session.putString("retuenUrl", object.getString("retuenUrl"));
                    activity.session.putString("pg_type", object.getString("pg_type"));
                    // The txn id, charged amount and pg id are also put in the SessionStore
                    // singleton, so they are readable outside this activity.
                    SessionStore.getInstance().txnId = activity.txnId;
                    SessionStore.getInstance().chargedAmount = activity.chargedAmount;
                    SessionStore.getInstance().pgId = DashboardHelper.getJsonString("pg_id", activity.responseBody);

                    HashMap<String, Object> map = new HashMap<String, Object>();
                    JsonObjectWrapper notesObject = object.getJsonObject("notes");
                    for (int i = 0; i < notesObject.names().length(); i++) {
                        map = RestClient.createGson().d(notesObject.toString(), new MapTypeToken().getType());
                    }
                    activity.showPaymentPopup();
                    activity.hideKeyboard();
                }
            } else if (activity.pendingText.equals("5")) {
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                JsonObjectWrapper jsonResp = new JsonObjectWrapper(activity.responseBody);
                String responseCode = jsonResp.getString("status_code");
                // "ERRKYC" opens the KYC sheet; every other code shows the generic error dialog.
                if (responseCode.equals("ERRKYC")) {
                    activity.showKycErrorSheet();
                } else {
                    activity.showErrorDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {

        // On a network or conversion failure, the error dialog is shown and loading is then
        // dismissed.
        PaymentActivity activity = this.activity;
        activity.showErrorDialog();
        PaymentActivity.dismissLoading(activity);
    }
}
