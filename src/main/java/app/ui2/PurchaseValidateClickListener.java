/*
 * Validates the dashboard purchase form and, when every check passes, sends a purchase VALIDATE
 * request through ApiService. Checks run in a fixed order, and the first failure shows its toast
 * and stops, so at most one message appears per tap. The request mixes typed field values, ids
 * saved in the session store and any extraData kept from an earlier reply. AccountDataCallback
 * handles the answer.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.HashMap;
import java.util.Map;

public final class PurchaseValidateClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    
    public PurchaseValidateClickListener(DashboardFragment fragment) { this.fragment = fragment; }
    
    @Override
    public void onClick(View v) {
        // Check order is date, purchase account, product account, stock, amount, reference;
        // remarks are sent but never required.
        if (androidx.recyclerview.widget.FormSteps.hasText(fragment.dateValue, "Select Date"))
        { Toast.makeText(fragment.getActivity(), "Select Date", Toast.LENGTH_SHORT).show(); }
        else if (fragment.nameOfAccountInput.getText().toString().equals(""))
        { Toast.makeText(fragment.getActivity(), "Select Purchase Account", Toast.LENGTH_SHORT).show(); }
        else if (fragment.nameOfAccountToInput.getText().toString().equals(""))
        { Toast.makeText(fragment.getActivity(), "Select Product Account ", Toast.LENGTH_SHORT).show(); }
        else if (androidx.recyclerview.widget.FormSteps.hasText(fragment.stockValue, ""))
        { Toast.makeText(fragment.getActivity(), "Enter Stock", Toast.LENGTH_SHORT).show(); }
        else if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.amountInput, ""))
        { Toast.makeText(fragment.getActivity(), "Enter Amount", Toast.LENGTH_SHORT).show(); }
        else if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.referenceInput, ""))
        { Toast.makeText(fragment.getActivity(), "Enter ReferenceID", Toast.LENGTH_SHORT).show(); }
        else {
            // The helper both shows the Please Wait dialog and supplies the map that every later
            // step fills as the request body.
            HashMap map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(fragment, DialogManager.getInstance(), "Please Wait", "While Processing");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "userid", map, "userid", "eDevice", "ANDROID");
            map.put("admin_id", "10001");
            map.put("type", "CA");
            map.put("sub_type", "PURCHASE");
            map.put("ca_type", "VALIDATE");
            map.put("ca_vdate", fragment.valueDate);
            androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "ca_bus_id", map, "ca_bus_id");
            androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "ca_user_bus_id", map, "ca_user_bus_id");
            map.put("ca_stock", fragment.stockValue.getText().toString());
            androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "ca_pri_bus_id", map, "ca_pri_bus_id");
            androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "ca_sec_bus_id", map, "ca_sec_bus_id");
            // Thousands separators are stripped, e.g. 1,250.50 is sent as 1250.50.
            map.put("ca_amount", fragment.amountInput.getText().toString().replace(",", ""));
            androidx.appcompat.widget.TextSteps.putFieldText(fragment.referenceInput, map, "ca_refid");
            androidx.appcompat.widget.TextSteps.putFieldText(fragment.remarksInput, map, "ca_remarks");
            // extraData is the return_data map that ResponseCallback stores; each entry goes to
            // putEntryValue with its own key as the request key, and a null or empty map adds
            // nothing.
            if (fragment.extraData != null && fragment.extraData.size() > 0) {
                for (Map.Entry<?, ?> entry : fragment.extraData.entrySet()) {
                    NotificationIntentHelper.putEntryValue(entry, map, entry.getKey().toString());
                }
            }
            androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "roleid", map, "roleid");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "token", map, "token", "appversion", "2.8.9");
            // The service is created on each tap, and its reply goes to AccountDataCallback rather
            // than ResponseCallback.
            android.support.v4.media.ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(map).enqueue(new AccountDataCallback(fragment));
        }
    }
}
