/*
 * Checks the business name, account number and WhatsApp inputs on the dashboard, saves them into
 * the fragment's session store, and sends a CA/BUSINESS request with ca_type VALIDATE.
 * GroupResponseCallback handles the reply. Validation stops at the first empty field and shows a
 * toast, so a request goes out only when all three fields hold text. Several request parameters
 * are read back from the session store, so the three values must be stored before the map is
 * filled.
 */
package app.ui2;

import android.support.v4.media.ServiceCallSteps;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import app.api.ApiService;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class BusinessSaveListener2 implements View.OnClickListener {

    public final DashboardFragment fragment;
    public final EditText nameInput;
    public final EditText accountInput;
    public final EditText whatsappInput;

    public BusinessSaveListener2(DashboardFragment fragment, EditText nameInput, EditText accountInput, EditText whatsappInput) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.accountInput = accountInput;
        this.whatsappInput = whatsappInput;
    }

    @Override
    public void onClick(View v) {
        // A field counts as missing when ViewSteps.fieldTextEquals matches it against ""; the
        // order is name, account, then WhatsApp, and only the first missing one is reported.
        if (ViewSteps.fieldTextEquals(nameInput, "")) {
            Toast.makeText(fragment.getActivity(), "Enter  Name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ViewSteps.fieldTextEquals(accountInput, "")) {
            Toast.makeText(fragment.getActivity(), "Enter Account Number", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ViewSteps.fieldTextEquals(whatsappInput, "")) {
            Toast.makeText(fragment.getActivity(), "Enter WhatsApp Number", Toast.LENGTH_SHORT).show();
            return;
        }
        RowSteps.storeText(nameInput, fragment.sessionStore, "businessnamevalue");
        RowSteps.storeText(whatsappInput, fragment.sessionStore, "businesswhatsapp");
        // The account number is put straight into the store, while name and WhatsApp go through
        // RowSteps.storeText; all three keys are read back below as ca_name, ca_whatsapp and
        // ca_acno.
        fragment.sessionStore.put("businessaccvalue", accountInput.getText().toString());

        // The wait dialog opens here, before any parameter is set or the request is sent.
        HashMap params = RequestSteps.showWaitInFragmentAndNewMap(fragment, DialogManager.getInstance(), "Please Wait", "While Processing");
        RequestParamSteps.putPrefAndValue(fragment.sessionStore, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("type", "CA");
        params.put("sub_type", "BUSINESS");
        params.put("ca_type", "VALIDATE");
        // These calls read the session entries written above, which is why storing must come
        // first.
        FormSteps.putPref(fragment.sessionStore, "businessnamevalue", params, "ca_name");
        FormSteps.putPref(fragment.sessionStore, "businesswhatsapp", params, "ca_whatsapp");
        FormSteps.putPref(fragment.sessionStore, "businessaccvalue", params, "ca_acno");
        // Each extraData entry is passed to putEntryValue under its own key; a null or empty map
        // adds nothing.
        if (fragment.extraData != null && fragment.extraData.size() > 0) {
            for (Map.Entry<String, String> e : fragment.extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(e, params, e.getKey().toString());
            }
        }
        FormSteps.putPref(fragment.sessionStore, "roleid", params, "roleid");
        RequestParamSteps.putPrefAndValue(fragment.sessionStore, "token", params, "token", "appversion", "2.8.9");
        // Adds appversioncode from DashboardHelper.requestCode and builds the ApiService in the
        // same step.
        ApiService api = ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
        // enqueue is asynchronous, so onClick returns at once and GroupResponseCallback handles
        // the reply later.
        api.getResponse(params).enqueue(new GroupResponseCallback(fragment));
    }
}
