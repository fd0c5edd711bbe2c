/*
 * Handles the Go tap for a remitter number on RemitFragment. An empty remitterEditText shows a
 * short toast and sends nothing. Otherwise it closes bottomSheetDialogB, shows the processing
 * dialog and builds a remitter_go_ipay request from prefs, the remitterEditText text, lastMessage,
 * RemitFragment.providerKey and any rdata records. The request goes through an ApiService from
 * RestClient.createLoggingRetrofit, and BeneficiaryListCallback handles the reply.
 */
package app.beneficiary;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;
import java.util.Map;

import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import util.PrefsHelper;
import util.StringUtils;

/** Remitter Go button click */
public final class RemitterGoClickListener implements View.OnClickListener {

    public final RemitFragment fragment;

    public RemitterGoClickListener(RemitFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(View v) {
        RemitFragment f = fragment;
        HashMap<String, String> params = new HashMap<>();
        if (StringUtils.textEquals(f.remitterEditText, "")) {
            Toast.makeText(f.getActivity(), "Enter Remitter Number", Toast.LENGTH_SHORT).show();
        } else {
            f.bottomSheetDialogB.dismiss();
            String pendingUrl = DashboardHelper.pendingUrl;
            f.inputField.getText().toString();
            f.showProcessingDialog();
            params.put("type", "remitter_go_ipay");
            params.put("admin_id", "10001");
            StringBuilder sb = new StringBuilder("");
            ListSteps.putPrefAfterText(f.prefs, "token", sb, params, "token");
            PrefsHelper.putPrefAndGetSession(f.prefs, "userid", params, "userid");
            // mobileno comes from the mobile pref, while the field's remitter number is passed in
            // the next call under mobileno2.
            params.put("mobileno", f.prefs.getText("mobile"));
            PrefsHelper.putTextAndValue(f.remitterEditText, params,
                    "mobileno2",
                    "appversion", "2.8.9");
            params.put("appversioncode", DashboardHelper.requestCode);
            // provider_key and dmt carry different values: lastMessage from this fragment instance
            // and the static RemitFragment.providerKey.
            params.put("provider_key", f.lastMessage);
            params.put("dmt", RemitFragment.providerKey);
            FormSteps.putPref(f.prefs, "roleid", params, "roleid");
            FormSteps.putPref(f.prefs, "network1", params, "network1");
            FormSteps.putPref(f.prefs, "network2", params, "network2");
            FormSteps.putPref(f.prefs, "networktype", params, "networktype");
            FormSteps.putPref(f.prefs, "latitude", params, "latitude");
            params.put("longitude", f.prefs.getText("longitude"));
            // rdata records are merged last; loadStoredRecords is called again for each size check
            // and index, so it has to return the same list throughout.
            if (f.loadStoredRecords("rdata") != null
                    && f.loadStoredRecords("rdata").size() > 0) {
                for (int idx = 0; idx < f.loadStoredRecords("rdata").size(); idx++) {
                    for (Map.Entry<String, String> entry :
                            f.loadStoredRecords("rdata").get(idx).entrySet()) {
                        NotificationIntentHelper.putEntryValue(entry, params, entry.getKey().toString());
                    }
                }
            }
            RestClient.createLoggingRetrofit().create(ApiService.class)
                    .getResponse(params)
                    .enqueue(new BeneficiaryListCallback(f));
        }
    }
}
