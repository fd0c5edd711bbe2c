/*
 * Sends the OTP for a new beneficiary from BeneficiaryFragment. An empty OTP field stops with an
 * 'Invalid OTP' message. Otherwise progress is shown and a 'beneficiaryotp' request is built from
 * the OTP field, the session values, the remitter and mobile number on the SessionStore singleton,
 * the static beneficiaryId and any stored 'rdata' entries, and TransferResponseCallback handles
 * the reply.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.FormSteps;

import app.listeners.NotificationIntentHelper;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;
import java.util.Map;

/** Submits the beneficiary OTP entered by the user. */
public final class OtpRequestClickListener implements View.OnClickListener {

    public final BeneficiaryFragment fragment;

    public OtpRequestClickListener(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A length of zero is the only input rejected here; in that case no request is built and
        // progress is not shown.
        if (RowSteps.textLength(fragment.otpField) == 0) {
            fragment.showInvalidOtp("Invalid OTP");
            return;
        }
        fragment.showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "beneficiaryotp");
        params.put("admin_id", "10001");
        StringBuilder builder = new StringBuilder("");
        ListSteps.putPrefAfterText(fragment.sessionStore, "token", builder, params, "token");
        params.put("userid", PrefsStore.getString("userid"));
        params.put("response", "remittance");
        // remitter_id, mobileno and bene_id come from state shared outside this fragment instance,
        // so they carry whatever was last stored there when the button is clicked.
        params.put("remitter_id", SessionStore.getInstance().remitterId);
        params.put("mobileno", SessionStore.getInstance().mobileNo);
        params.put("bene_id", BeneficiaryFragment.beneficiaryId);
        TextSteps.putFieldText(fragment.otpField, params, "otp");
        params.put("provider_key", fragment.moneyType);
        RequestParamSteps.putPrefAndValue(fragment.sessionStore, "roleid", params, "roleid", "appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(fragment.sessionStore, "network1", params, "network1");
        FormSteps.putPref(fragment.sessionStore, "network2", params, "network2");
        FormSteps.putPref(fragment.sessionStore, "latitude", params, "latitude");
        FormSteps.putPref(fragment.sessionStore, "longitude", params, "longitude");
        params.put("networktype", PrefsStore.getString("networktype"));
        if (fragment.getStoredList("rdata") != null && fragment.getStoredList("rdata").size() > 0) {
            for (int i = 0; i < fragment.getStoredList("rdata").size(); i++) {
                HashMap<String, String> m = fragment.getStoredList("rdata").get(i);
                for (Map.Entry<String, String> entry : m.entrySet()) {
                    NotificationIntentHelper.putEntry(entry, params, entry.getKey().toString());
                }
            }
        }
        RestClient.createApiInterface().getResponse(params).X(new TransferResponseCallback(fragment));
    }
}
