/*
 * Requests a new beneficiary OTP. It shows progress on the fragment, builds the resend request
 * from prefs, the SessionStore remitter and the static BeneficiaryFragment.beneId, and enqueues it
 * with StatusCallback. The "rdata" maps are merged in the middle, so the network and location keys
 * set after them are the values sent.
 */
package app.beneficiary;

import android.view.View;

import app.listeners.NotificationIntentHelper;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ResendOtpClickListener implements View.OnClickListener {
    public final BeneficiaryFragment fragment;

    public ResendOtpClickListener(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View paramView) {
        String beneId = BeneficiaryFragment.beneId;
        String url = DashboardHelper.pendingUrl;
        String mstarecid = SessionStore.getInstance().customerId;
        String agentid = SessionStore.getInstance().mobileNo;
        fragment.showProgress();
        HashMap hashMap = new HashMap();

        hashMap.put("type", "beneficiary_resend_otp");
        hashMap.put("response", "remittance");
        hashMap.put("admin_id", "10001");
        hashMap.put("token", fragment.prefs.getString("token"));
        hashMap.put("userid", fragment.prefs.getString("userid"));
        // Remitter id and mobile come from the SessionStore singleton, so they reflect whichever
        // response last stored them, such as StatusResponseCallback2.
        hashMap.put("remitterid", SessionStore.getInstance().customerId);
        hashMap.put("mobileno", SessionStore.getInstance().mobileNo);
        // beneId is static, so it holds the id last stored by any BeneficiaryFragment instance.
        hashMap.put("bene_id", BeneficiaryFragment.beneId);
        hashMap.put("roleid", fragment.prefs.getString("roleid"));
        hashMap.put("provider_key", fragment.moneyType);

        if (fragment.loadList("rdata") != null && fragment.loadList("rdata").size() > 0) {
            for (int b = 0; b < fragment.loadList("rdata").size(); b++) {
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) fragment.loadList("rdata").get(b)).entrySet())
                    NotificationIntentHelper.putEntryValue(entry, hashMap, entry.getKey().toString());
            }
        }
        hashMap.put("network1", fragment.prefs.getString("network1"));
        hashMap.put("network2", fragment.prefs.getString("network2"));
        hashMap.put("networktype", fragment.prefs.getString("networktype"));
        hashMap.put("latitude", fragment.prefs.getString("latitude"));

        // The helper is given prefs, the "longitude" key and the map, and the call it returns is
        // enqueued; StatusCallback handles the reply for this fragment.
        app.util.DebugLog.putAndRequest(fragment.prefs, "longitude", hashMap, "longitude", hashMap).enqueue(new StatusCallback(fragment));
    }
}
