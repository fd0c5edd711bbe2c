/*
 * Confirms a money transfer with the second OTP from BeneficiaryFragment. It first checks that the
 * OTP is not empty and that the network is available. It then disables the confirm button and
 * creates a fresh transaction marker and progress dialog. Finally it builds the confirm request
 * from the OTP, the bank and transaction references, the session values and any stored 'rdata'
 * entries, and sends it with BalanceResponseCallback handling the reply.
 */
package app.ui;

import android.support.v4.media.ServiceCallSteps;
import android.view.View;

import androidx.appcompat.widget.TextSteps;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.dialog.ProgressDialog2;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.util.PrefsHelper;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;
import java.util.Map;

public final class TransferConfirmClickListener implements View.OnClickListener {

    public final BeneficiaryFragment fragment;

    public TransferConfirmClickListener(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each failed check returns before the button is disabled, so the user can correct the
        // input and tap again.
        if (RowSteps.textLength(fragment.secondOtpField) == 0) {
            fragment.showInvalidOtp("Invalid OTP");
            return;
        }
        if (!fragment.isNetworkAvailable()) {
            fragment.showNoInternetSnackbar();
            return;
        }

        // Nothing in this method turns the button back on, so further taps send nothing while it
        // stays disabled.
        fragment.secondConfirmOtpButton.setEnabled(false);
        // The generated id is kept on the fragment as dummyValue and is sent below as the 'dummy'
        // param.
        fragment.dummyValue = String.valueOf(fragment.generateTransactionId());

        fragment.progressDialog = new ProgressDialog2(fragment.getActivity());
        fragment.progressDialog.setTitle("Authenticating...");
        fragment.progressDialog.setMessage("Verifying OTP");

        HashMap<String, String> params = ServiceCallSteps.showProgressAndNewMap(fragment.progressDialog);
        // For example, moneyType 'EKO' sends the type 'MoneyTransferConfirmotp', and any other
        // value sends 'MoneyTransferConfirm_OTP'.
        params.put("type", fragment.moneyType.equals("EKO") ? "MoneyTransferConfirmotp" : "MoneyTransferConfirm_OTP");
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        FormSteps.putPref(fragment.sessionStore, "token", params, "token");
        FormSteps.putPref(fragment.sessionStore, "userid", params, "userid");
        params.put("bankrefno", fragment.bankRefNo);
        params.put("txn_id", fragment.txnId);
        // The mobile number is read from the object that putAndGetSession returns after it handles
        // the 'roleid' key.
        params.put("mobileno", PrefsHelper.putAndGetSession(fragment.sessionStore, "roleid", params, "roleid").mobileNo);
        TextSteps.putFieldText(fragment.secondOtpField, params, "otp");
        params.put("provider_key", fragment.moneyType);
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(fragment.sessionStore, "network1", params, "network1");
        FormSteps.putPref(fragment.sessionStore, "network2", params, "network2");
        FormSteps.putPref(fragment.sessionStore, "networktype", params, "networktype");
        FormSteps.putPref(fragment.sessionStore, "latitude", params, "latitude");
        params.put("dummy", fragment.dummyValue);
        params.put("longitude", PrefsStore.getString("longitude"));

        if (fragment.getStoredList("rdata") != null && fragment.getStoredList("rdata").size() > 0) {
            for (int i = 0; i < fragment.getStoredList("rdata").size(); i++) {
                HashMap<String, String> m = fragment.getStoredList("rdata").get(i);
                for (Map.Entry<String, String> entry : m.entrySet()) {
                    NotificationIntentHelper.putEntry(entry, params, entry.getKey().toString());
                }
            }
        }

        ApiService api = RestClient.createLoggingRetrofit().b(ApiService.class);
        api.getResponse(params).enqueue(new BalanceResponseCallback(fragment));
    }
}
