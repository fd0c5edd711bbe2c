/*
 * Handles the sign-up submit reply for SignUpfragment, branching on the Action field after
 * converting the body back to JSON text. Action 1 closes the OTP dialog. For DEMO logins it then
 * stores the returned session fields and calls fetchGeneralConfig. Otherwise it stores
 * payment-gateway values from pg_data, opens CreatePaymentSecond and finishes the current screen.
 * Action 5 passes the message to DashboardHelper.resetAndRestartApp; 0 and any other value show
 * the error dialog. Transport failures store the exception text as message and show the same
 * dialog.
 */
package app.ui;

import android.content.Intent;

import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.SignUpfragment;
import com.ixdenia.smoney.CreatePaymentSecond;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignUpCallback2 implements Callback<Object> {
    public final SignUpfragment host;

    public SignUpCallback2(SignUpfragment signUpfragment) {
        host = signUpfragment;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        SignUpfragment signUpoption = host;
        try {
            // responseBody is cleared first, so a failed conversion leaves it empty rather than
            // holding an earlier reply.
            signUpoption.responseBody = "";
            signUpoption.responseBody = RestClient.getJsonConverter().toJson(response.body());
            // The progress dialog is dismissed before branching, so it is closed whatever Action
            // comes back.
            signUpoption.progressDialog.dismissLoading();
            String action = DashboardHelper.getJsonValue("Action", signUpoption.responseBody);
            if (action.equals("1")) {
                signUpoption.otpDialog.dismiss();
                // loginvia is read from stored preferences, not from this reply.
                if (PrefsStore.getString("loginvia").equals("DEMO")) {
                    // DEMO sign-ups log in straight away: each listed reply field is copied into
                    // sessionStore under its own name, except kyc_status, which is stored as
                    // kycstatus. No payment screen is opened.
                    signUpoption.sessionStore.putString("token", DashboardHelper.getJsonValue("token", signUpoption.responseBody));
                    signUpoption.sessionStore.putString("userid", DashboardHelper.getJsonValue("userid", signUpoption.responseBody));
                    signUpoption.sessionStore.putString("parent", DashboardHelper.getJsonValue("parent", signUpoption.responseBody));
                    signUpoption.sessionStore.putString("name", DashboardHelper.getJsonValue("name", signUpoption.responseBody));
                    signUpoption.sessionStore.putString("mobile", DashboardHelper.getJsonValue("mobile", signUpoption.responseBody));
                    signUpoption.sessionStore.putString("margin_id", DashboardHelper.getJsonValue("margin_id", signUpoption.responseBody));
                    signUpoption.sessionStore.putString("pin", DashboardHelper.getJsonValue("pin", signUpoption.responseBody));
                    signUpoption.sessionStore.putString("balance", DashboardHelper.getJsonValue("balance", signUpoption.responseBody));
                    signUpoption.sessionStore.putString("outstanding", DashboardHelper.getJsonValue("outstanding", signUpoption.responseBody));
                    signUpoption.sessionStore.putString("zone", DashboardHelper.getJsonValue("zone", signUpoption.responseBody));
                    signUpoption.sessionStore.putString("kycstatus", DashboardHelper.getJsonValue("kyc_status", signUpoption.responseBody));
                    signUpoption.fetchGeneralConfig();
                    return;
                }
                signUpoption.progressDialog.dismissLoading();
                signUpoption.message = DashboardHelper.getJsonValue("message", signUpoption.responseBody);
                JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(signUpoption.responseBody);
                // failer_url is stored even when pg_data is missing; in that case the payment
                // screen opens with only this value and whatever pay values the store already
                // held.
                signUpoption.sessionStore.putString("failer_urlpay", jsonObjectWrapper.getString("failer_url"));
                // Each pg_data field is stored under its name plus a pay suffix; for example,
                // pg_id becomes pg_idpay and amount becomes amountpay.
                if (jsonObjectWrapper.has("pg_data")) {
                    JsonObjectWrapper pgData = jsonObjectWrapper.getObject("pg_data");
                    // nameField is static on SignUpfragment; its text is stored as namepay.
                    signUpoption.sessionStore.putString("namepay", SignUpfragment.nameField.getText().toString());
                    // The message from pg_data replaces the top-level message read above.
                    signUpoption.message = pgData.getString("message");
                    pgData.getString("amount");
                    signUpoption.sessionStore.putString("pg_idpay", pgData.getString("pg_id"));
                    signUpoption.sessionStore.putString("mobilepay", pgData.getString("mobile"));
                    signUpoption.sessionStore.putString("emailpay", pgData.getString("email"));
                    signUpoption.sessionStore.putString("txn_idpay", pgData.getString("txn_id"));
                    signUpoption.sessionStore.putString("amountpay", pgData.getString("amount"));
                    signUpoption.sessionStore.putString("pr_amountpay", pgData.getString("pr_amount"));
                    signUpoption.sessionStore.putString("optionalpay", pgData.getString("optional"));
                    signUpoption.sessionStore.putString("MERCHANT_KEYpay", pgData.getString("MERCHANT_KEY"));
                    signUpoption.sessionStore.putString("SALTpay", pgData.getString("SALT"));
                    signUpoption.sessionStore.putString("succecc_urlpay", pgData.getString("succecc_url"));
                }
                // The host serves as the Context for the Intent, and finish() removes it so that
                // back does not return to the form.
                signUpoption.startActivity(new Intent(signUpoption, CreatePaymentSecond.class));
                signUpoption.finish();
            } else if (action.equals("0")) {
                // 0 and any unrecognised value are handled the same way: store the message and
                // show the error dialog.
                signUpoption.message = DashboardHelper.getJsonValue("message", signUpoption.responseBody);
                signUpoption.showErrorDialog();
            } else if (action.equals("5")) {
                String message = DashboardHelper.getJsonValue("message", signUpoption.responseBody);
                signUpoption.message = message;
                // Action 5 passes the message to DashboardHelper.resetAndRestartApp instead of
                // showing the error dialog.
                DashboardHelper.resetAndRestartApp(message);
            } else {
                signUpoption.message = DashboardHelper.getJsonValue("message", signUpoption.responseBody);
                signUpoption.showErrorDialog();
            }
        } catch (Exception e) {
            // Exceptions, including JSON lookups that fail on pg_data, are only printed. The
            // branch stops where it threw, which can leave the OTP dialog closed without any
            // navigation.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // The exception's toString text is stored as message before the dialog is shown.
        String obj = th.toString();
        SignUpfragment signUpoption = host;
        signUpoption.message = obj;
        try {
            // dismissProgress is a static helper that takes the host. A failure there or in
            // showErrorDialog is only logged.
            SignUpfragment.dismissProgress(signUpoption);
            signUpoption.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
