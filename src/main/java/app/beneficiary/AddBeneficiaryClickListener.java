/*
 * Handles the add-beneficiary tap on RemitFragment. It saves the name and account inputs through
 * PrefsHelper.saveText under namechange and accchange, closes bottomSheetDialogD and shows the
 * processing dialog. It then builds a string map of request fields from fixed literals, fragment
 * prefs, SessionStore, the selected beneficiary's IFSC and RemitFragment.providerKey, and merges
 * any stored rdata records in last. The map goes out through an ApiService built by
 * RestClient.createLoggingRetrofit, and RemitterOtpCallback gets the reply for the same fragment.
 */
package app.beneficiary;

import android.view.View;

import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;

import java.util.HashMap;
import java.util.Map;

import app.listeners.SessionStore;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import util.PrefsHelper;

/** Add Beneficiary button click */
public final class AddBeneficiaryClickListener implements View.OnClickListener {

    /**
     * Fragment whose prefs, dialogs and selected beneficiary the click reads; the same instance is
     * handed on to RemitterOtpCallback.
     */
    public final RemitFragment fragment;
    public final Edittext_ipay nameInput;
    public final Edittext_ipay accountInput;

    public AddBeneficiaryClickListener(RemitFragment f, Edittext_ipay nv, Edittext_ipay av) {
        this.fragment = f;
        this.nameInput = nv;
        this.accountInput = av;
    }

    @Override
    public final void onClick(View v) {
        RemitFragment f = fragment;
        HashMap<String, String> params = new HashMap<>();
        // These are the same keys later passed to FormSteps.putPref for the name and account
        // request fields, so this saving step has to stay ahead of those calls.
        PrefsHelper.saveText(nameInput, f.prefs, "namechange");
        PrefsHelper.saveText(accountInput, f.prefs, "accchange");
        f.bottomSheetDialogD.dismiss();
        f.showProcessingDialog();
        params.put("type", "addbeneficiary");
        params.put("response", "remittance");
        params.put("admin_id", "10001");
        FormSteps.putPref(f.prefs, "token", params, "token");
        params.put("remitter_id", PrefsHelper.putPrefAndGetSession(f.prefs, "userid", params, "userid").remitterId);
        params.put("mobileno", SessionStore.getInstance().mobileNo);
        FormSteps.putPref(f.prefs, "namechange", params, "name");
        FormSteps.putPref(f.prefs, "accchange", params, "account");
        // selectedBeneficiary must already be set when the button is tapped; a null here throws
        // after the sheet is closed and the processing dialog is up.
        params.put("ifsc", f.selectedBeneficiary.ifsc);
        params.put("provider_key", RemitFragment.providerKey);
        params.put("appversion", "2.8.9");
        FormSteps.putPref(f.prefs, "roleid", params, "roleid");
        params.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(f.prefs, "network1", params, "network1");
        FormSteps.putPref(f.prefs, "network2", params, "network2");
        FormSteps.putPref(f.prefs, "networktype", params, "networktype");
        FormSteps.putPref(f.prefs, "latitude", params, "latitude");
        params.put("longitude", f.prefs.getText("longitude"));
        // Every rdata record adds its entries through NotificationIntentHelper.putEntryValue under
        // the entry's own key; loadStoredRecords is called again for each check, size and index,
        // so it has to return the same list throughout the loop.
        if (f.loadStoredRecords("rdata") != null
                && f.loadStoredRecords("rdata").size() > 0) {
            for (int idx = 0; idx < f.loadStoredRecords("rdata").size(); idx++) {
                for (Map.Entry<String, String> entry :
                        f.loadStoredRecords("rdata").get(idx).entrySet()) {
                    NotificationIntentHelper.putEntryValue(entry, params, entry.getKey().toString());
                }
            }
        }
        // The call is enqueued and runs asynchronously, so onClick returns at once and
        // RemitterOtpCallback later handles the response or the failure.
        RestClient.createLoggingRetrofit().create(ApiService.class)
                .getResponse(params)
                .enqueue(new RemitterOtpCallback(f));
    }
}
