/*
 * Validates the account-number field. When the field is non-empty and the network is available, it
 * posts a bank_details request and hands the reply to BankListCallback. The request is built from
 * stored session values, the fragment's moneyType and every key/value pair of the stored rdata
 * list. An empty field sets an error on its layout instead, and no network shows the fragment's
 * network error. The loader is shown before the request is queued, and nothing in this class hides
 * it.
 */
package app.ui;

import android.view.View;

import app.api.ApiService;
import com.ixdenia.Common.RestClient;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import java.util.HashMap;
import java.util.Map;

public final class BankDetailsClickListener implements View.OnClickListener {
    public final BeneficiaryFragment host;

    public BankDetailsClickListener(BeneficiaryFragment bankDetailsFragment) {
        host = bankDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        BeneficiaryFragment bankDetailsFragment = host;
        // length() <= 0 is true only for an empty string, so input made only of spaces passes.
        if (bankDetailsFragment.accountNoField.getText().toString().length() <= 0) {
            bankDetailsFragment.accountNoLayout.setError("Enter Account Number");
        } else if (bankDetailsFragment.isNetworkAvailable()) {
            String str = DashboardHelper.pendingUrl;
            bankDetailsFragment.showLoader();
            HashMap<String, String> createSingleEntryMap = new HashMap<>();
            createSingleEntryMap.put("type", "bank_details");
            createSingleEntryMap.put("admin_id", "10001");
            createSingleEntryMap.put("token", PrefsStore.getString("token"));
            createSingleEntryMap.put("userid", PrefsStore.getString("userid"));
            createSingleEntryMap.put("appversion", "2.8.9");
            createSingleEntryMap.put("appversioncode", DashboardHelper.appVersionCode);
            createSingleEntryMap.put("provider_key", bankDetailsFragment.moneyType);
            createSingleEntryMap.put("latitude", PrefsStore.getString("latitude"));
            createSingleEntryMap.put("longitude", PrefsStore.getString("longitude"));
            createSingleEntryMap.put("roleid", PrefsStore.getString("roleid"));
            // rdata pairs are added last, so a key matching one set above, such as token,
            // overwrites it, and later rdata maps win over earlier ones. A null or empty list adds
            // nothing.
            if (bankDetailsFragment.getStoredList("rdata") != null && bankDetailsFragment.getStoredList("rdata").size() > 0) {
                for (int i = 0; i < bankDetailsFragment.getStoredList("rdata").size(); i++) {
                    for (Map.Entry<String, String> next : bankDetailsFragment.getStoredList("rdata").get(i).entrySet()) {
                        createSingleEntryMap.put(next.getKey().toString(), next.getValue());
                    }
                }
            }
            // The call is asynchronous: onClick returns at once, and the result arrives in
            // BankListCallback together with this fragment.
            RestClient.getClient().b(ApiService.class).getResponse(createSingleEntryMap).enqueue(new BankListCallback(bankDetailsFragment));
        } else {
            bankDetailsFragment.showNetworkError();
        }
    }
}
