/*
 * Builds and sends the MoneyTransferConfirm request when the user confirms a transfer in
 * RemitFragment. It first stamps a start time and a fresh reference, which
 * TransferResponseCallback2 uses in its failure code. It then disables the confirm button and
 * shows a processing dialog. Parameters come from fragment fields, session data, prefs and lists
 * stored by earlier responses. All of them go into one HashMap, so a later put replaces an earlier
 * value under the same key. The request is enqueued with TransferResponseCallback2, which handles
 * the reply.
 */
package app.beneficiary;

import android.annotation.SuppressLint;
import android.view.View;

import app.listeners.NotificationIntentHelper;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.api.ApiService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TransferSubmitListener implements View.OnClickListener {

    private final RemitFragment fragment;

    public TransferSubmitListener(RemitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        @SuppressLint({"SimpleDateFormat"})
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        RemitFragment f_r = fragment;

        // Read back as starttime when the request fails, to measure how long the request took.
        f_r.prefs.putText("starttime", df.format(new Date()));

        if (f_r.confirmRechargePopup != null && f_r.confirmRechargePopup.isShowing()) {
            f_r.confirmRechargePopup.dismiss();
        }

        // The reference is sent as "dummy" and appended to the failure code if the request fails.
        f_r.dobText = String.valueOf(f_r.generateReference());
        // Stays disabled until TransferResponseCallback2 re-enables it, so a second click cannot
        // submit again meanwhile.
        f_r.confirmPayButton.setEnabled(false);
        f_r.showProcessingDialog();

        HashMap<String, String> params = new HashMap<>();

        params.put("type", "MoneyTransferConfirm");
        params.put("eDevice", "ANDROID");
        params.put("account", f_r.accountNumber);
        params.put("mobileno", SessionStore.getInstance().mobileNo);
        androidx.appcompat.widget.TextSteps.putFieldText(f_r.amountEdit, params, "amount");
        params.put("ifsc", f_r.addressText);
        params.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(f_r.prefs, "roleid", params, "roleid");

        params.put("bene_name", f_r.accountName);
        params.put("bene_id", f_r.beneficiaryId);

        // extraParams is filled when a transfer response carries rdata as a single object. Each
        // entry is passed under its own key, after the fixed fields above.
        if (f_r.extraParams != null && f_r.extraParams.size() > 0) {
            for (Map.Entry item : f_r.extraParams.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, params, item.getKey().toString());
            }
        }

        // router carries amountValue only when stored routearr records exist and are non-empty;
        // otherwise it is sent as an empty string.
        if (f_r.loadStoredRecords("routearr") != null && f_r.loadStoredRecords("routearr").size() > 0) {
            params.put("router", f_r.amountValue);
        } else {
            params.put("router", "");
        }

        // Every entry of every stored rdata row is handed to
        // NotificationIntentHelper.putEntryValue under that entry's own key.
        if (f_r.loadStoredRecords("rdata") != null && f_r.loadStoredRecords("rdata").size() > 0) {
            for (int i = 0; i < f_r.loadStoredRecords("rdata").size(); i++) {
                HashMap providerItem = (HashMap) f_r.loadStoredRecords("rdata").get(i);
                for (Map.Entry entry : (Set<Map.Entry>) providerItem.entrySet()) {
                    NotificationIntentHelper.putEntryValue(entry, params, entry.getKey().toString());
                }
            }
        }
        // The keys from here on are put after the copied entries, so mode, for example, always
        // comes from the spinner selection.
        params.put("mode", f_r.modeSpinner.getSelectedItem().toString());
        StringBuilder builder = new StringBuilder("");
        androidx.recyclerview.widget.ListSteps.putPrefAfterText(f_r.prefs, "token", builder, params, "token");
        params.put("userid", PrefsStore.getText("userid"));

        // sopcode and opcode both use bankCode when stored smoneybanks records exist and are
        // non-empty, otherwise providerKey. provider_key always carries providerKey.
        params.put("sopcode", f_r.loadStoredRecords("smoneybanks") != null && f_r.loadStoredRecords("smoneybanks").size() > 0
                ? RemitFragment.bankCode
                : RemitFragment.providerKey);
        params.put("opcode", f_r.loadStoredRecords("smoneybanks") != null && f_r.loadStoredRecords("smoneybanks").size() > 0
                ? RemitFragment.bankCode
                : RemitFragment.providerKey);
        params.put("provider_key", RemitFragment.providerKey);
        params.put("appversion", "2.8.9");
        params.put("cust_name", SessionStore.getInstance().customerName);
        params.put("bene_bank", f_r.beneficiaryBank);
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("dummy", f_r.dobText);
        androidx.recyclerview.widget.FormSteps.putPref(f_r.prefs, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(f_r.prefs, "network2", params, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(f_r.prefs, "networktype", params, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(f_r.prefs, "latitude", params, "latitude");
        // The last helper call adds longitude and also returns the ApiService used to send the
        // request.
        ApiService api = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(f_r.prefs, "longitude", params, "longitude", ApiService.class);

        // The call is asynchronous; the reply or failure is handled by TransferResponseCallback2
        // for this fragment.
        api.getResponse(params).enqueue(new TransferResponseCallback2(f_r));
    }
}
