package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentActivity;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.prefs.DashboardHelper;

/**
 * Reply of PaymentActivity's "PG_Payment" request (one gateway each subclass). On Action "1" the
 * order is kept: the reply's gateway settings go to the stored settings and the order values to
 * the activity and the session store, then the subclass shows its gateway's confirm popup.
 * Action "5" ends the session; any other reply shows its message.
 */
public abstract class PgPaymentCallback implements Callback<Object> {

    /** Reply keys the gateway popups and screens read back from the stored settings. */
    public static final String[] GATEWAY_KEYS = {
            "order_id", "gateway", "pg_type", "phonepreurl", "api_merchant_key", "secureHash",
            "terminalId", "mid", "callbackUrl", "retuenUrl", "iv", "key", "name", "razoremail",
            "razormobile", "MERCHANT_KEY", "SALT", "succecc_url", "failer_url"};

    public final PaymentActivity activity;

    public PgPaymentCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    /** Shows the confirm popup of this gateway. */
    public abstract void showGatewayPopup();

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        PaymentActivity.dismissProgress(activity);
        activity.responseText = RestClient.createGson().toJson(response.body());
        try {
            JsonObjectWrapper reply = new JsonObjectWrapper(activity.responseText);
            String action = reply.has("Action") ? reply.getString("Action") : "";
            activity.message = reply.has("message") ? reply.getString("message") : "";
            if (action.equals("1")) {
                for (String key : GATEWAY_KEYS) {
                    if (reply.has(key)) {
                        activity.prefs.putText(key, reply.getString(key));
                    }
                }
                activity.paymentData = reply;
                activity.txnId = value(reply, "txnid");
                activity.paymentAmount = value(reply, "amount");
                activity.chargedAmount = reply.has("charged_amount") ? reply.getString("charged_amount") : activity.paymentAmount;
                activity.customerMobile = reply.has("custmobile") ? reply.getString("custmobile") : activity.customerMobileInput.getText().toString();
                activity.customerEmail = reply.has("email") ? reply.getString("email") : activity.emailInput.getText().toString();
                activity.customerName = value(reply, "name");
                activity.udf1 = value(reply, "udf1");
                activity.udf2 = value(reply, "udf2");
                activity.udf3 = value(reply, "udf3");
                activity.udf4 = value(reply, "udf4");
                activity.udf5 = value(reply, "udf5");
                SessionStore.getInstance().txnId = activity.txnId;
                SessionStore.getInstance().pgId = value(reply, "pg_id");
                SessionStore.getInstance().amount = activity.paymentAmount;
                showGatewayPopup();
            } else if (action.equals("5")) {
                DashboardHelper.sessionExpired(activity.message);
            } else {
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        PaymentActivity.dismissProgress(activity);
        activity.message = "";
        activity.showErrorDialog();
    }

    public static String value(JsonObjectWrapper reply, String key) throws Exception {
        return reply.has(key) ? reply.getString(key) : "";
    }
}
