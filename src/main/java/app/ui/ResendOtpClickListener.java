/*
 * Asks the server to resend the beneficiary OTP for the current remittance session. It shows the
 * fragment's loader and builds a beneficiary_resend_otp request from stored login and network
 * values. The request also carries the remitter id and mobile number held by SessionStore, the
 * static BeneficiaryFragment.beneficiaryId, the fragment's moneyType and the stored rdata pairs.
 * It is then sent with StatusResponseCallback. Unlike the bank-details click, this checks no input
 * and no network availability.
 */
package app.ui;

import android.view.View;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.listeners.SessionStore;

import java.util.HashMap;
import java.util.Map;

public final class ResendOtpClickListener implements View.OnClickListener {
    public final BeneficiaryFragment host;

    public ResendOtpClickListener(BeneficiaryFragment bankDetailsFragment) {
        host = bankDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        String str = BeneficiaryFragment.beneficiaryId;
        BeneficiaryFragment bankDetailsFragment = host;
        bankDetailsFragment.getClass();
        String str2 = DashboardHelper.pendingUrl;
        String str3 = SessionStore.getInstance().remitterId;
        String str4 = SessionStore.getInstance().mobileNumber;
        // The loader is shown before the request is built, and nothing in this method hides it.
        bankDetailsFragment.showLoader();
        HashMap<String, String> createSingleEntryMap = new HashMap<>();
        createSingleEntryMap.put("type", "beneficiary_resend_otp");
        createSingleEntryMap.put("response", "remittance");
        createSingleEntryMap.put("admin_id", "10001");
        createSingleEntryMap.put("token", PrefsStore.getString("token"));
        createSingleEntryMap.put("userid", PrefsStore.getString("userid"));
        createSingleEntryMap.put("remitterid", SessionStore.getInstance().remitterId);
        createSingleEntryMap.put("mobileno", SessionStore.getInstance().mobileNumber);
        // beneficiaryId is static, so it holds whatever value any BeneficiaryFragment instance
        // last stored there.
        createSingleEntryMap.put("bene_id", BeneficiaryFragment.beneficiaryId);
        createSingleEntryMap.put("provider_key", bankDetailsFragment.moneyType);
        createSingleEntryMap.put("roleid", PrefsStore.getString("roleid"));
        createSingleEntryMap.put("network1", PrefsStore.getString("network1"));
        createSingleEntryMap.put("network2", PrefsStore.getString("network2"));
        createSingleEntryMap.put("latitude", PrefsStore.getString("latitude"));
        createSingleEntryMap.put("longitude", PrefsStore.getString("longitude"));
        createSingleEntryMap.put("networktype", PrefsStore.getString("networktype"));
        // rdata pairs are added last and override any earlier key with the same name. A null or
        // empty list adds nothing.
        if (bankDetailsFragment.getStoredList("rdata") != null && bankDetailsFragment.getStoredList("rdata").size() > 0) {
            for (int i = 0; i < bankDetailsFragment.getStoredList("rdata").size(); i++) {
                for (Map.Entry<String, String> next : bankDetailsFragment.getStoredList("rdata").get(i).entrySet()) {
                    createSingleEntryMap.put(next.getKey().toString(), next.getValue());
                }
            }
        }
        // The reply is handled by StatusResponseCallback together with this fragment.
        RestClient.createApiInterface().getResponse(createSingleEntryMap).X(new StatusResponseCallback(bankDetailsFragment));
    }
}
