/*
 * Validates the account field of a BeneficiaryFragment, then builds a bank-details lookup request
 * from fixed values, stored preferences and the fragment's moneyType, and enqueues it. The stored
 * "rdata" maps are merged last, so their keys go in after the fixed ones. The reply is handled by
 * BankLookupCallback, which gets the same fragment.
 */
package app.beneficiary;

import android.view.View;

import app.api.ApiService;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class BankDetailsClickListener implements View.OnClickListener {
    public final BeneficiaryFragment fragment;

    public BankDetailsClickListener(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View paramView)  {
        // An empty account number stops here with an inline error, before the progress view is
        // shown or any request is built.
        if (fragment.accountField.getText().toString().length() <= 0) {
            fragment.accountLayout.setError("Enter Account Number");
            return;
        }
        String url = DashboardHelper.pendingUrl;
        fragment.showProgress();
        HashMap hashMap = new HashMap();

        hashMap.put("type", "bank_details");
        hashMap.put("admin_id", "10001");
        hashMap.put("token", fragment.prefs.getString("token"));
        hashMap.put("userid", fragment.prefs.getString("userid"));
        hashMap.put("appversion", "2.8.9");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        hashMap.put("provider_key", fragment.moneyType);
        // sopcode and opcode follow one rule: when the "smoneybanks" list has items, the stored
        // "opcode" is sent, otherwise moneyType. For example, an empty list with moneyType "M"
        // sends "M" for both keys.
        hashMap.put("sopcode", (fragment.loadList("smoneybanks") != null && fragment.loadList("smoneybanks").size() > 0) ? fragment.prefs.getString("opcode") : fragment.moneyType);
        hashMap.put("opcode", (fragment.loadList("smoneybanks") != null && fragment.loadList("smoneybanks").size() > 0) ? fragment.prefs.getString("opcode") : fragment.moneyType);
        hashMap.put("roleid", fragment.prefs.getString("roleid"));
        hashMap.put("latitude", fragment.prefs.getString("latitude"));
        hashMap.put("longitude", fragment.prefs.getString("longitude"));

        // Each entry of every map in "rdata" is handed to putEntryValue with the request map and
        // its key, after all fixed keys are set.
        if (fragment.loadList("rdata") != null && fragment.loadList("rdata").size() > 0) {
            for (int b = 0; b < fragment.loadList("rdata").size(); b++) {
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) fragment.loadList("rdata").get(b)).entrySet())
                    NotificationIntentHelper.putEntryValue(entry, hashMap, entry.getKey().toString());
            }
        }
        RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(hashMap).enqueue(new BankLookupCallback(fragment));
    }
}
