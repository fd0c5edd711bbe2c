package app.payment.ui;

import android.util.Log;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//noinspection ALL
public final class RazorpayResponseCallback implements Callback<Object> {
    public final PaymentGatewayFragment fragment;

    public RazorpayResponseCallback(PaymentGatewayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            PaymentGatewayFragment fragment = this.fragment;
            // Progress is dismissed first. It is then gone even when parsing throws into the catch
            // below, which shows the failure dialog.
            PaymentGatewayFragment.dismissProgress(fragment);
            // These are cleared before parsing, so a failed parse leaves them empty rather than
            // holding the previous response's values.
            fragment.message = "";
            fragment.statusText = "";
            fragment.responseText = RestClient.createGson().toJson(response.body());
            Log.d("razorpayresponse", fragment.responseText + "");
            fragment.statusText = DashboardHelper.getJsonString("Action", fragment.responseText);
            fragment.message = DashboardHelper.getJsonString("message", fragment.responseText);
            // Action "1" with a status_code other than "TXN" does nothing further.
            if (fragment.statusText.equals("1")) {
                if (DashboardHelper.getJsonString("status_code", fragment.responseText).equals("TXN")) {
                    // The stored hash is cleared before the new notes are saved. If parsing below
                    // throws, it stays cleared.
                    DashboardHelper.saveRazorpayHash(null, fragment.getActivity());
                    JsonObjectWrapper res = new JsonObjectWrapper(fragment.responseText);
                    fragment.mobileText = DashboardHelper.getJsonString("mobile", fragment.responseText);
                    fragment.emailText = DashboardHelper.getJsonString("email", fragment.responseText);
                    fragment.merchantTxnId = DashboardHelper.getJsonString("txn_id", fragment.responseText);
                    fragment.amountText = DashboardHelper.getJsonString("amount", fragment.responseText);
                    fragment.chargedAmountText = DashboardHelper.getJsonString("pr_amount", fragment.responseText);
                    if (res.has("order_id")) {
                        fragment.prefs.putText("order_id", res.getString("order_id"));
                    }
                    if (res.has("gateway")) {
                        fragment.prefs.putText("gateway", res.getString("gateway"));
                    }
                    fragment.prefs.putText("razoramnt", res.getString("amount"));
                    fragment.prefs.putText("razormobile", res.getString("mobile"));
                    fragment.prefs.putText("razoremail", res.getString("email"));
                    // Also published to SessionStore, alongside the fragment fields.
                    SessionStore.getInstance().txnId = fragment.merchantTxnId;
                    SessionStore.getInstance().prAmount = fragment.chargedAmountText;
                    SessionStore.getInstance().pgId = DashboardHelper.getJsonString("pg_id", fragment.responseText);
                    JsonObjectWrapper fpg = res.getJSONObject("notes");
                    HashMap<String, Object> map = new HashMap<>();
                    // Each pass converts the whole notes object into the same map. Empty notes
                    // leave the map empty.
                    for (int p = 0; p < fpg.names().length(); p++) {
                        map = (HashMap<String, Object>) RestClient.createGson().fromJson(fpg.toString(), new MapTypeToken().getType());
                    }
                    DashboardHelper.saveRazorpayHash(map, fragment.getActivity());
                    fragment.showSimplePopup();
                    fragment.hideKeyboard();
                }

            } else if (fragment.statusText.equals("5")) {
                // Action "5" resets and restarts the app with the server message.
                DashboardHelper.resetAndRestartApp(fragment.message);
            } else {
                // For any other Action, status_code "ERRKYC" gets the KYC sheet and everything
                // else gets a failure dialog.
                String status = new JsonObjectWrapper(fragment.responseText).getString("status_code");
                if (status.equals("ERRKYC")) {
                    fragment.showKycErrorSheet();
                } else {
                    fragment.showFailureDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.showFailureDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {

        PaymentGatewayFragment fragment = this.fragment;
        // A network failure shows the failure dialog before closing the progress.
        fragment.showFailureDialog();
        PaymentGatewayFragment.dismissProgress(fragment);

    }

}
