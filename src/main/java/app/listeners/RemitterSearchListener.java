/*
 * Starts a remitter lookup on the money-transfer screen. The typed number goes to saveText first,
 * and an empty entry stops with a toast. Otherwise the sheet closes, loading is shown and a
 * request map is built. The map draws on stored session values, the typed number, the activity's
 * provider key and DMT type, and location data. Entries of each map in the stored rdata list are
 * then added, and the request goes through a logging Retrofit client with a
 * BeneficiaryFetchCallback.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import util.PrefsHelper;
import util.StringUtils;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RemitterSearchListener implements View.OnClickListener {
    public final MoneytransferActivity activity;

    public RemitterSearchListener(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MoneytransferActivity activity = this.activity;
        PrefsStore prefsStore = activity.prefsStore;
        // saveText runs before the empty check, so it is called even when the field is blank.
        PrefsHelper.saveText(activity.remitterEditText, prefsStore, "searchcustomernumber");
        if (StringUtils.textEquals(activity.remitterEditText, "")) {
            Toast.makeText(activity, "Enter Remitter Number", Toast.LENGTH_SHORT).show();
            return;
        }
        // The sheet closes only after a non-empty number passes the check.
        activity.remitterSheet.dismiss();
        String pendingUrl = DashboardHelper.pendingUrl;
        activity.remitterEditText.getText().toString();
        activity.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "remitter_go_ipay");
        map.put("admin_id", "10001");
        StringBuilder builder = new StringBuilder("");
        androidx.recyclerview.widget.ListSteps.putPrefAfterText(activity.prefsStore, "token", builder, map, "token");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefsStore, "userid", map, "userid");
        // mobileno comes from a stored value while mobileno2 carries the text typed now, so the
        // two can differ.
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefsStore, "remmitersearchmobile", map, "mobileno");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.remitterEditText, map, "mobileno2");
        map.put("provider_key", activity.providerKey);
        map.put("dmt", activity.dmtType);
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.prefsStore, "roleid", map, "roleid", "appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefsStore, "network1", map, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefsStore, "network2", map, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefsStore, "networktype", map, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefsStore, "latitude", map, "latitude");
        // longitude is read through the static PrefsStore.getText rather than the activity's store
        // used for the other values.
        map.put("longitude", PrefsStore.getText("longitude"));
        // A null or empty rdata list adds nothing. Otherwise each entry of every map is handed to
        // putEntry with the request map and its key, after all fixed parameters are already set.
        if (activity.getStoredList("rdata") != null && activity.getStoredList("rdata").size() > 0) {
            for (int i = 0; i < activity.getStoredList("rdata").size(); i++) {
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) activity.getStoredList("rdata").get(i)).entrySet()) {
                    maps.MapEntryHelper.putEntry(entry, map, entry.getKey().toString());
                }
            }
        }
        // The call is asynchronous. BeneficiaryFetchCallback gets the activity to handle the
        // reply, and this method does not undo showLoading.
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(map).enqueue(new BeneficiaryFetchCallback(activity));
    }
}
