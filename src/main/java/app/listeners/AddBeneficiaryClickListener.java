/*
 * Handles the confirm tap of an add-beneficiary dialog on MoneytransferActivity. It saves the
 * typed name and account into the activity's prefs, closes the dialog and shows the loader. It
 * then builds a flat request map and posts it through ApiService.getResponse. The map mixes fixed
 * fields, values looked up by key from prefs and the session, the IFSC field and provider key from
 * the activity, and every entry of the activity's "rdata" rows. MoneyTransferCallback2 handles the
 * reply asynchronously.
 */
package app.listeners;

import android.view.View;

import app.api.ApiService;
import app.util.JsonUtils;
import app.prefs.PrefsStore;
import app.util.PrefsHelper;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;
import com.ixdenia.Views.Edittext_ipay;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AddBeneficiaryClickListener implements View.OnClickListener {
    public final Edittext_ipay accountView;
    public final MoneytransferActivity activity;
    public final Edittext_ipay nameView;

    /**
     * The second argument becomes nameView and the third accountView, so swapping them would store
     * the name under "accchange" and the account under "namechange".
     */
    public AddBeneficiaryClickListener(MoneytransferActivity moneytransferActivity, Edittext_ipay edittext_ipay, Edittext_ipay edittext_ipay2) {
        this.activity = moneytransferActivity;
        this.nameView = edittext_ipay;
        this.accountView = edittext_ipay2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrefsStore prefsHelper = this.activity.prefs;
        Edittext_ipay edittext_ipay = this.nameView;
        // Both texts are saved under "namechange" and "accchange" before the request is built,
        // because those same keys are passed to putPref below for the request's name and account
        // fields.
        PrefsHelper.saveText(edittext_ipay, prefsHelper, "namechange");
        PrefsStore prefsHelper2 = this.activity.prefs;
        Edittext_ipay edittext_ipay2 = this.accountView;
        PrefsHelper.saveText(edittext_ipay2, prefsHelper2, "accchange");
        this.activity.dialog.dismiss();
        MoneytransferActivity moneytransferActivity = this.activity;
        moneytransferActivity.showLoader();
        HashMap hashMap = new HashMap();
        hashMap.put("type", "addbeneficiary");
        hashMap.put("response", "remittance");
        hashMap.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(moneytransferActivity.prefs, "token", hashMap, "token");
        // remitter_id is the remitterId of the object that putAndGetSession returns; that call is
        // also given the map and the "userid" key.
        hashMap.put("remitter_id", PrefsHelper.putAndGetSession(moneytransferActivity.prefs, "userid", hashMap, "userid").remitterId);
        hashMap.put("mobileno", SessionStore.getInstance().mobileNumber);
        androidx.recyclerview.widget.FormSteps.putPref(moneytransferActivity.prefs, "namechange", hashMap, "name");
        androidx.recyclerview.widget.FormSteps.putPref(moneytransferActivity.prefs, "accchange", hashMap, "account");
        hashMap.put("ifsc", moneytransferActivity.ifscField.getText().toString());
        hashMap.put("provider_key", moneytransferActivity.providerKey);
        hashMap.put("appversion", "2.8.9");
        androidx.recyclerview.widget.FormSteps.putPref(moneytransferActivity.prefs, "roleid", hashMap, "roleid");
        hashMap.put("appversioncode", JsonUtils.appVersionCode);
        androidx.recyclerview.widget.FormSteps.putPref(moneytransferActivity.prefs, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(moneytransferActivity.prefs, "network2", hashMap, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(moneytransferActivity.prefs, "networktype", hashMap, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(moneytransferActivity.prefs, "latitude", hashMap, "latitude");
        moneytransferActivity.prefs.getClass();
        hashMap.put("longitude", PrefsHelper.getText("longitude"));
        // Adds every entry of the stored "rdata" rows to the request
        if (moneytransferActivity.getListData("rdata") != null && moneytransferActivity.getListData("rdata").size() > 0) {
            // Reached only when "rdata" is non-null and non-empty; otherwise the request carries
            // just the fields set above.
            int i = 0;
            while (true) {
                if (i >= moneytransferActivity.getListData("rdata").size()) {
                    break;
                }
                // Each row must be a HashMap, or the cast throws ClassCastException and no request
                // is sent.
                Iterator it = ((HashMap) moneytransferActivity.getListData("rdata").get(i)).entrySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Map.Entry entry = (Map.Entry) it.next();
                    NotificationIntentHelper.putEntry(entry, hashMap, entry.getKey().toString());
                }
                i++;
            }
        }
        // enqueue returns at once, and the result arrives later in MoneyTransferCallback2, which
        // is built with this same activity.
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(hashMap).enqueue(new MoneyTransferCallback2(this.activity));
    }
}
