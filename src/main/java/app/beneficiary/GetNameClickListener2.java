/*
 * Builds and sends the name-confirmation request for a beneficiary. On click it closes any open
 * recharge popup and shows progress. It then fills a string map from stored prefs, fragment fields
 * and the typed IFSC and account, and enqueues it through ApiService. The reply goes to
 * BeneNameCallback with the same fragment. The two get-name flags in prefs decide which
 * get_name_options and sub_type values are sent.
 */
package app.beneficiary;

import android.support.v4.media.ServiceCallSteps;
import android.view.View;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.listeners.NotificationIntentHelper;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public final class GetNameClickListener2 implements View.OnClickListener {
    public final BeneficiaryFragment p;

    public GetNameClickListener2(BeneficiaryFragment p) {
        this.p = p;
    }

    @Override
    public void onClick(View view) {
        // The null and isShowing checks let this run whether or not the recharge popup was opened.
        if (p.rechargePopup != null && p.rechargePopup.isShowing()) {
            p.rechargePopup.dismiss();
        }

        p.showProgress();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "get_name_confirmation");
        RequestParamSteps.putPrefAndValue(p.prefs, "userid", params, "userid", "admin_id", "10001");
        FormSteps.putPref(p.prefs, "token", params, "token");
        FormSteps.putPref(p.prefs, "roleid", params, "roleid");

        // Flags "1"/"0" send the id of the second get_name_options entry. Flags "0"/"1" send the
        // first entry's id with sub_type "normal". Flags "1"/"1" use the stored getnameid. Any
        // other pair adds neither key.
        if (PrefsHelper.prefEquals(p.prefs, "icici_getname", "1") && PrefsHelper.prefEquals(p.prefs, "apigetname", "0")) {
            // The list must hold at least two maps here and one map in the next branch; otherwise
            // get throws out of onClick.
            params.put("get_name_options", (String) ((HashMap) p.loadList("get_name_options").get(1)).get("id"));
            params.put("sub_type", "icici");
        } else if (PrefsHelper.prefEquals(p.prefs, "icici_getname", "0") && PrefsHelper.prefEquals(p.prefs, "apigetname", "1")) {
            params.put("get_name_options", (String) ((HashMap) p.loadList("get_name_options").get(0)).get("id"));
            params.put("sub_type", "normal");
            // Only this flag pair makes getNameButton visible.
            p.getNameButton.setVisibility(View.VISIBLE);
        } else if (PrefsHelper.prefEquals(p.prefs, "icici_getname", "1") && PrefsHelper.prefEquals(p.prefs, "apigetname", "1")) {
            FormSteps.putPref(p.prefs, "getnameid", params, "get_name_options");
            params.put("sub_type", PrefsStore.getText("subtypevalue"));
        }

        String deviceId = DashboardHelper.pendingMessage;
        // A null device id is sent as an empty string, so the map never holds null for this key.
        params.put("deviceid", deviceId != null ? deviceId : "");
        params.put("bene_bank", p.beneBankName);
        // A non-empty smoneybanks list selects the stored "opcode" text, otherwise the fragment's
        // moneyType. The same test fills opcode below, so the two keys come from one source.
        if (p.loadList("smoneybanks") != null && p.loadList("smoneybanks").size() > 0) {
            params.put("sopcode", PrefsStore.getText("opcode"));
        } else {
            params.put("sopcode", p.moneyType);
        }

        if (p.loadList("smoneybanks") != null && p.loadList("smoneybanks").size() > 0) {
            params.put("opcode", PrefsStore.getText("opcode"));
        } else {
            params.put("opcode", p.moneyType);
        }

        // Every entry of every map in rdata is copied into params under its own key. loadList is
        // called again on each pass.
        if (p.loadList("rdata") != null && p.loadList("rdata").size() > 0) {
            for (int i = 0; i < p.loadList("rdata").size(); i++) {
                HashMap<String, String> getParams = p.loadList("rdata").get(i);
                for (Map.Entry<String, String> entry : getParams.entrySet()) {
                    NotificationIntentHelper.putEntryValue(entry, params, entry.getKey().toString());
                }
            }
        }

        // The stored IFSC is used only when both ask_ifsc and getnameid equal "1". Otherwise the
        // text typed in ifscField is sent.
        if (PrefsHelper.prefEquals(p.prefs, "ask_ifsc", "1") && PrefsHelper.prefEquals(p.prefs, "getnameid", "1")) {
            params.put("ifsc", PrefsStore.getText("updatedifscvalue"));
        } else {
            params.put("ifsc", p.ifscField.getText().toString());
        }

        params.put("account", p.accountField.getText().toString());
        params.put("mobile", p.mobileNumber);
        params.put("op_code", SessionStore.getInstance().opCode);
        params.put("eDevice", "ANDROID");
        params.put("charged_amt", p.payAmount);
        FormSteps.putPref(p.prefs, "network1", params, "network1");
        FormSteps.putPref(p.prefs, "network2", params, "network2");
        FormSteps.putPref(p.prefs, "networktype", params, "networktype");
        FormSteps.putPref(p.prefs, "latitude", params, "latitude");
        RequestParamSteps.putPrefAndValue(p.prefs, "longitude", params, "longitude", "appversion", "2.8.9");
        ApiService remitApi = ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
        Call<Object> responseCall = remitApi.getResponse(params);
        // enqueue sends the call asynchronously, so onClick returns at once while progress stays
        // shown.
        responseCall.enqueue(new BeneNameCallback(p));
    }
}
