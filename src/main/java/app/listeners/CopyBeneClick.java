/*
 * Adds a copied beneficiary from CopyBeneActivity. After the field check, the session's "copycode"
 * picks one of two requests. "STAR" sends "addbeneficiary" with name, account, IFSC, provider key
 * and any extra "rdata" pairs, and CopyBeneResponseCallback handles the reply. Any other code
 * sends "Confirm_to_Add_imoney", handled by CopyBeneCallback2. Both branches show a wait dialog
 * first and send the map asynchronously through ApiService.getResponse.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import helpers.StringUtils;
import utils.AlertHelper;
import utils.JsonUtils;
import utils.PrefsHelper;

import com.ixdenia.Common.RestClient;
import com.ixdenia.CopyBeneActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CopyBeneClick implements View.OnClickListener {
    public final CopyBeneActivity activity;

    public CopyBeneClick(CopyBeneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CopyBeneActivity copyBeneActivity = this.activity;
        // An empty amountField stops the click with the "Enter Name" toast. No dialog or request
        // follows.
        if (StringUtils.isEmpty(copyBeneActivity.amountField, "")) {
            Toast.makeText(copyBeneActivity, "Enter Name", Toast.LENGTH_SHORT).show();
        } else if (helpers.PrefsHelper.isValueEqual(copyBeneActivity.session, "copycode", "STAR")) {
            AlertHelper.getInstance().showInfo(copyBeneActivity, "Please Wait", "While Processing");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "addbeneficiary");
            hashMap.put("response", "remittance");
            hashMap.put("admin_id", "10001");
            androidx.recyclerview.widget.FormSteps.putPref(copyBeneActivity.session, "token", hashMap, "token");
            // remitter_id is taken from the remitterId field of the object the session helper
            // returns.
            hashMap.put("remitter_id", helpers.PrefsHelper.putAndGetSession(copyBeneActivity.session, "userid", hashMap, "userid").remitterId);
            androidx.recyclerview.widget.FormSteps.putPref(copyBeneActivity.session, "remmitersearchmobile", hashMap, "mobileno");
            // In this branch the name sent is the activity's stored amount value, not the live
            // text of the field checked above.
            hashMap.put("name", copyBeneActivity.amount);
            hashMap.put("account", copyBeneActivity.accountNo);
            hashMap.put("ifsc", copyBeneActivity.ifsc);
            hashMap.put("roleid", PrefsHelper.getText("roleid"));
            // getExtras() is used without a check. The activity must therefore be started with an
            // extras bundle, or this line throws before any request is sent.
            hashMap.put("provider_key", copyBeneActivity.getIntent().getExtras().getString("provider_key"));
            hashMap.put("appversion", "2.8.9");
            hashMap.put("appversioncode", JsonUtils.requestCode);
            androidx.recyclerview.widget.FormSteps.putPref(copyBeneActivity.session, "network1", hashMap, "network1");
            androidx.recyclerview.widget.FormSteps.putPref(copyBeneActivity.session, "network2", hashMap, "network2");
            androidx.recyclerview.widget.FormSteps.putPref(copyBeneActivity.session, "networktype", hashMap, "networktype");
            androidx.recyclerview.widget.FormSteps.putPref(copyBeneActivity.session, "latitude", hashMap, "latitude");
            hashMap.put("longitude", PrefsHelper.getText("longitude"));
            // A null or empty "rdata" list skips the loop. Otherwise every entry of every map in
            // the list is passed, with its key, to NotificationIntentHelper.putEntryValue together
            // with the request map. Because this runs after the fixed keys, the list is fetched
            // again on each loop check.
            if (copyBeneActivity.getRdataList("rdata") != null && copyBeneActivity.getRdataList("rdata").size() > 0) {
                for (int i = 0; i < copyBeneActivity.getRdataList("rdata").size(); i++) {
                    for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) copyBeneActivity.getRdataList("rdata").get(i)).entrySet()) {
                        NotificationIntentHelper.putEntryValue(entry, hashMap, entry.getKey().toString());
                    }
                }
            }
            // This branch sends through the logging Retrofit client from RestClient.
            RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(hashMap).enqueue(new CopyBeneResponseCallback(copyBeneActivity));
        } else {
            AlertHelper.getInstance().showInfo(copyBeneActivity, "Please Wait", "While Processing");
            // This request is used for any copycode the "STAR" check did not match.
            HashMap hashMap2 = new HashMap<>();
            hashMap2.put("type", "Confirm_to_Add_imoney");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(copyBeneActivity.session, "userid", hashMap2, "userid", "eDevice", "ANDROID");
            hashMap2.put("admin_id", "10001");
            // The mobile number comes from the shared SessionStore singleton, not from the prefs
            // session.
            hashMap2.put("mobileno", SessionStore.getInstance().mobileNumber);
            // Unlike the "STAR" branch, the name here is the field's current text.
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(copyBeneActivity.amountField, hashMap2, "name");
            hashMap2.put("accno", copyBeneActivity.accountNo);
            hashMap2.put("ifsc", copyBeneActivity.ifsc);
            androidx.recyclerview.widget.FormSteps.putPref(copyBeneActivity.session, "cust_id", hashMap2, "remitterid");
            androidx.recyclerview.widget.FormSteps.putPref(copyBeneActivity.session, "copycode", hashMap2, "code");
            androidx.recyclerview.widget.FormSteps.putPref(copyBeneActivity.session, "roleid", hashMap2, "roleid");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(copyBeneActivity.session, "token", hashMap2, "token", "appversion", "2.8.9");
            // The helper returns the service after the version code is added. getResponse builds
            // the call from hashMap2, and the reply goes to CopyBeneCallback2.
            android.support.v4.media.ServiceCallSteps.putAndCreateService(hashMap2, "appversioncode", JsonUtils.requestCode, ApiService.class).getResponse(hashMap2)
                    .enqueue(new CopyBeneCallback2(copyBeneActivity));
        }
    }
}
