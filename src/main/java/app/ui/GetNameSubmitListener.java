/*
 * Handles the confirm click in BeneficiaryFragment, which asks the server to confirm the name for
 * a beneficiary account. It closes the confirm popup, shows progress, and builds a parameter map
 * from session preferences, fragment fields and fixed values. Two preference flags decide
 * get_name_options and sub_type. It then adds every entry of the "rdata" list maps and queues one
 * request whose reply goes to BeneNameCallback.
 */
package app.ui;

import android.view.View;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.listeners.NotificationIntentHelper;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.util.PrefsHelper;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class GetNameSubmitListener implements View.OnClickListener {

    public final BeneficiaryFragment fragment;

    public GetNameSubmitListener(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        // The popup is dismissed only if it exists and is showing.
        if (fragment.confirmPopup != null && fragment.confirmPopup.isShowing()) {
            fragment.confirmPopup.dismiss();
        }

        fragment.showProgress();

        HashMap<String, String> paramsValue = new HashMap<>();
        paramsValue.put("type", "get_name_confirmation");
        RequestParamSteps.putPrefAndValue(fragment.sessionStore, "userid", paramsValue, "userid", "admin_id", "10001");
        FormSteps.putPref(fragment.sessionStore, "token", paramsValue, "token");
        paramsValue.put("bene_bank", fragment.beneBank);
        FormSteps.putPref(fragment.sessionStore, "roleid", paramsValue, "roleid");

        // A null pending message is sent as an empty deviceid instead of null.
        String pendingMessage = DashboardHelper.pendingMessage;
        if (pendingMessage == null) {
            pendingMessage = "";
        }
        paramsValue.put("deviceid", pendingMessage);

        // The two flags choose among three cases. If icici_getname is "1" and apigetname is "0",
        // the option at list index 1 is used with a fixed sub_type, so the list needs at least two
        // entries. If they are "0" and "1", index 0 is used with "normal" and getNameButton is
        // shown. If both are "1", the saved getnameid and subtypevalue are used. Any other
        // combination adds neither key.
        boolean icici = PrefsHelper.valueEquals(fragment.sessionStore, "icici_getname", "1");

        if (icici && PrefsHelper.valueEquals(fragment.sessionStore, "apigetname", "0")) {

            paramsValue.put(
                    "get_name_options",
                    (String) ((HashMap) fragment.getListForKey("get_name_options").get(1)).get("id")
            );
            paramsValue.put("sub_type", "icici");

        } else if (PrefsHelper.valueEquals(fragment.sessionStore, "icici_getname", "0")
                && PrefsHelper.valueEquals(fragment.sessionStore, "apigetname", "1")) {

            paramsValue.put(
                    "get_name_options",
                    (String) ((HashMap) fragment.getListForKey("get_name_options").get(0)).get("id")
            );
            paramsValue.put("sub_type", "normal");

            fragment.getNameButton.setVisibility(View.VISIBLE);

        } else if (PrefsHelper.valueEquals(fragment.sessionStore, "icici_getname", "1")
                && PrefsHelper.valueEquals(fragment.sessionStore, "apigetname", "1")) {

            FormSteps.putPref(fragment.sessionStore, "getnameid", paramsValue, "get_name_options");

            String subtype = fragment.sessionStore.getText("subtypevalue");
            paramsValue.put("sub_type", subtype);
        }

        String ifsc;
        // The stored updatedifscvalue is used only when ask_ifsc and getnameid are both "1".
        // Otherwise the IFSC is read from the visible field.
        if (PrefsHelper.valueEquals(fragment.sessionStore, "ask_ifsc", "1")
                && PrefsHelper.valueEquals(fragment.sessionStore, "getnameid", "1")) {

            ifsc = fragment.sessionStore.getText("updatedifscvalue");

        } else {
            ifsc = fragment.ifscField.getText().toString();
        }

        paramsValue.put("ifsc", ifsc);
        // The account comes from the visible field, and the op code from the SessionStore
        // singleton rather than the fragment.
        paramsValue.put("account", fragment.accountNoField.getText().toString());
        paramsValue.put("mobile", fragment.mobile);
        paramsValue.put("op_code", SessionStore.getInstance().opCode);
        paramsValue.put("eDevice", "ANDROID");
        paramsValue.put("charged_amt", fragment.payAmount);

        FormSteps.putPref(fragment.sessionStore, "network1", paramsValue, "network1");
        FormSteps.putPref(fragment.sessionStore, "network2", paramsValue, "network2");
        FormSteps.putPref(fragment.sessionStore, "networktype", paramsValue, "networktype");
        FormSteps.putPref(fragment.sessionStore, "latitude", paramsValue, "latitude");
        RequestParamSteps.putPrefAndValue(fragment.sessionStore, "longitude", paramsValue, "longitude", "appversion", "2.8.9");

        paramsValue.put("appversioncode", DashboardHelper.versionCode);

        // Every entry of every map in "rdata" is handed to putEntryValue, using its own key as the
        // parameter name.
        if (fragment.getListForKey("rdata") != null && fragment.getListForKey("rdata").size() > 0) {
            for (int i = 0; i < fragment.getListForKey("rdata").size(); i++) {
                for (Map.Entry e : (Set<Map.Entry>) ((HashMap) fragment.getListForKey("rdata").get(i)).entrySet()) {
                    NotificationIntentHelper.putEntryValue(
                            e,
                            paramsValue,
                            e.getKey().toString()
                    );
                }
            }
        }

        ApiService apiService =
                RestClient.createLoggingRetrofit().b(ApiService.class);

        // The request runs asynchronously, and BeneNameCallback receives the fragment so it can
        // handle the reply.
        apiService.getResponse(paramsValue).enqueue(new BeneNameCallback(fragment));
    }
}
