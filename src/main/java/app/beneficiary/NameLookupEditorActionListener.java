/*
 * Runs the beneficiary name lookup from the IFSC field's keyboard action. On an Enter key-down or
 * the Next action it hides the keyboard and shows progress. It then builds a beneficiary_get_name
 * request from the account and IFSC field text, fragment prefs, moneyType and any rdata records.
 * The request is enqueued through RestClient.createApiInterface, and IfscLookupCallback handles
 * the reply.
 */
package app.beneficiary;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.FormSteps;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;
import java.util.Map;

import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;

/** Looks up the beneficiary name when Enter or Next is pressed on the IFSC field. */
public final class NameLookupEditorActionListener implements TextView.OnEditorActionListener {

    public final BeneficiaryFragment fragment;

    public NameLookupEditorActionListener(BeneficiaryFragment f) {
        this.fragment = f;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Key code 66 is KEYCODE_ENTER and action id 5 is EditorInfo.IME_ACTION_NEXT. Hardware
        // keys arrive with a KeyEvent, while IME actions may pass null, so the event is
        // null-checked before it is read.
        if ((event != null && event.getKeyCode() == 66
                && event.getAction() == KeyEvent.ACTION_DOWN)
                || actionId == 5) {
            BeneficiaryFragment f = fragment;
            f.hideKeyboard();
            f.showProgress();
            HashMap<String, String> body = new HashMap<>();
            body.put("type", "beneficiary_get_name");
            body.put("account",
                    f.accountField.getText().toString());
            body.put("ifsc",
                    f.ifscField.getText().toString());
            body.put("admin_id", "10001");
            // The empty StringBuilder is passed to ListSteps.putPrefAfterText together with the
            // token pref key and the request map.
            StringBuilder sb = new StringBuilder("");
            ListSteps.putPrefAfterText(f.prefs, "token", sb, body, "token");
            FormSteps.putPref(f.prefs, "userid", body, "userid");
            body.put("provider_key",
                    f.moneyType);
            body.put("appversion",
                    "2.8.9");
            FormSteps.putPref(f.prefs, "roleid", body, "roleid");
            body.put("appversioncode",
                    DashboardHelper.requestCode);
            FormSteps.putPref(f.prefs, "network1", body, "network1");
            FormSteps.putPref(f.prefs, "network2", body, "network2");
            FormSteps.putPref(f.prefs, "networktype", body, "networktype");
            FormSteps.putPref(f.prefs, "latitude", body, "latitude");
            body.put("longitude",
                    f.prefs.getText("longitude"));
            // Each rdata record is walked entry by entry, and loadList is called again for every
            // size check and index.
            if (f.loadList("rdata") != null
                    && f.loadList("rdata").size() > 0) {
                for (int i = 0;
                     i < f.loadList(
                             "rdata").size();
                     i++) {
                    for (Map.Entry e :
                            f.loadList(
                                    "rdata")
                                    .get(i).entrySet()) {
                        NotificationIntentHelper.putEntryValue(
                                e, body, e.getKey().toString());
                    }
                }
            }
            // The request runs asynchronously, so the method goes straight on to log and return.
            RestClient.createApiInterface().getResponse(body)
                    .enqueue(new IfscLookupCallback(f));
            Log.i("Frbenficar",
                    "Enter pressed");
        }
        // true is returned for every action, including ones that are neither Enter nor Next, so
        // the editor's default handling never runs.
        return true;
    }
}
