/*
 * Turns an enter key press or a 'next' editor action into a beneficiary name lookup for
 * BeneficiaryFragment. It clears the stored IFSC values, hides the keyboard and shows progress. It
 * then builds a 'beneficiary_get_name' request from the account and IFSC fields, the session
 * values and every map in the stored 'rdata' list, and sends it with IfscLookupCallback handling
 * the reply.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.FormSteps;

import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;
import java.util.Map;

/** Looks up the beneficiary name for the entered account and IFSC when enter or next is pressed. */
public final class NameLookupEditorListener implements TextView.OnEditorActionListener {

    public final BeneficiaryFragment fragment;

    public NameLookupEditorListener(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only a hardware enter key-down or actionId 5, which is EditorInfo.IME_ACTION_NEXT,
        // starts a lookup. The enter key-up is ignored, so one key press sends one request.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == 5) {
            // Both values are blanked before the request goes out, so nothing from a previous
            // lookup remains in them while this one runs.
            fragment.sessionStore.putText("ifsc_id", "");
            fragment.sessionStore.putText("ifsc_bank", "");
            fragment.hideKeyboard();
            fragment.showProgress();

            HashMap<String, String> params = new HashMap<>();
            params.put("type", "beneficiary_get_name");
            params.put("account", fragment.accountNoField.getText().toString());
            params.put("ifsc", fragment.ifscField.getText().toString());
            params.put("admin_id", "10001");
            StringBuilder builder = new StringBuilder("");
            ListSteps.putPrefAfterText(fragment.sessionStore, "token", builder, params, "token");
            FormSteps.putPref(fragment.sessionStore, "userid", params, "userid");
            params.put("provider_key", fragment.moneyType);
            params.put("appversion", "2.8.9");
            FormSteps.putPref(fragment.sessionStore, "roleid", params, "roleid");
            params.put("appversioncode", DashboardHelper.requestCode);
            FormSteps.putPref(fragment.sessionStore, "network1", params, "network1");
            FormSteps.putPref(fragment.sessionStore, "network2", params, "network2");
            FormSteps.putPref(fragment.sessionStore, "latitude", params, "latitude");
            FormSteps.putPref(fragment.sessionStore, "longitude", params, "longitude");
            params.put("networktype", PrefsStore.getString("networktype"));

            // Each entry of every map in 'rdata' is passed to putEntry with its own key after the
            // fixed params are set, and this step is skipped when there is no stored list.
            if (fragment.getStoredList("rdata") != null && fragment.getStoredList("rdata").size() > 0) {
                for (int i = 0; i < fragment.getStoredList("rdata").size(); i++) {
                    HashMap<String, String> m = fragment.getStoredList("rdata").get(i);
                    for (Map.Entry<String, String> entry : m.entrySet()) {
                        NotificationIntentHelper.putEntry(entry, params, entry.getKey().toString());
                    }
                }
            }
            RestClient.createApiInterface().getResponse(params).X(new IfscLookupCallback(fragment));
            Log.i("Frbenficar", "Enter pressed");
        }
        // True is returned for every action, so the editor's default handling, such as moving
        // focus on 'next', never runs.
        return true;
    }
}
