/*
 * Validates the contra-entry form on DashboardFragment and, when every check passes, builds a flat
 * request map and posts it through ApiService, with DataLoadCallback taking the reply. The checks
 * run in a fixed order: date, from group, from account, to group, to account, amount, then
 * reference. Only the first failing check is reported. Request values come from the fragment's
 * input views and from its sessionStore, where the group pickers saved the business ids.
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

public final class ContraSubmitClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public ContraSubmitClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Each failing branch only chooses a toast, and the single show call at the end displays
        // it; the submit branch returns early, so no toast appears then.
        Toast toast;
        if (androidx.recyclerview.widget.FormSteps.hasText(fragment.dateValue, "Select Date")) {
            toast = Toast.makeText(fragment.getActivity(), "Select Date", Toast.LENGTH_SHORT);
        } else if (androidx.recyclerview.widget.FormSteps.hasText(fragment.cashBankValue, "")) {
            toast = Toast.makeText(fragment.getActivity(), "Select From Group", Toast.LENGTH_SHORT);
        } else if (fragment.nameOfAccountInput.getText().toString().equals("")) {
            toast = Toast.makeText(fragment.getActivity(), "Select From Account", Toast.LENGTH_SHORT);
        } else if (androidx.recyclerview.widget.FormSteps.hasText(fragment.cashBankValueTo, "")) {
            toast = Toast.makeText(fragment.getActivity(), "Select To Group", Toast.LENGTH_SHORT);
        } else if (fragment.nameOfAccountToInput.getText().toString().equals("")) {
            toast = Toast.makeText(fragment.getActivity(), "Select To Account ", Toast.LENGTH_SHORT);
        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.amountInput, "")) {
            toast = Toast.makeText(fragment.getActivity(), "Enter Amount", Toast.LENGTH_SHORT);
        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.referenceInput, "")) {
            toast = Toast.makeText(fragment.getActivity(), "Enter ReferenceID", Toast.LENGTH_SHORT);
        } else {
            // The map returned here is the one every later step fills and sends.
            HashMap params = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(fragment, DialogManager.getInstance(), "Please Wait", "While Processing");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "userid", params, "userid", "eDevice", "ANDROID");
            // These fixed entries mark the request as a CA request of sub-type CONTRA with ca_type
            // VALIDATE.
            params.put("admin_id", "10001");
            params.put("type", "CA");
            params.put("sub_type", "CONTRA");
            params.put("ca_type", "VALIDATE");
            params.put("ca_vdate", fragment.valueDate);
            // These four business ids are read from sessionStore, so they must have been stored by
            // the earlier group and account pickers.
            androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "ca_bus_id", params, "ca_bus_id");
            androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "ca_user_bus_id", params, "ca_user_bus_id");
            androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "ca_pri_bus_id", params, "ca_pri_bus_id");
            androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "ca_sec_bus_id", params, "ca_sec_bus_id");
            // Commas are stripped from the amount, so "1,250.00" is sent as "1250.00".
            params.put("ca_amount", fragment.amountInput.getText().toString().replace(",", ""));
            androidx.appcompat.widget.TextSteps.putFieldText(fragment.referenceInput, params, "ca_refid");
            androidx.appcompat.widget.TextSteps.putFieldText(fragment.remarksInput, params, "ca_remarks");
            // Entries from extraData are added after the form fields; a null or empty map adds
            // nothing.
            if (fragment.extraData != null && fragment.extraData.size() > 0) {
                for (Map.Entry<String, String> entry : fragment.extraData.entrySet()) {
                    String key = entry.getKey();
                    NotificationIntentHelper.putEntryValue(entry, params, key.toString());
                }
            }
            androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "roleid", params, "roleid");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "token", params, "token", "appversion", "2.8.9");
            // enqueue sends the request asynchronously, so onClick returns at once and
            // DataLoadCallback handles the reply on its own.
            android.support.v4.media.ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                    .getResponse(params).enqueue(new DataLoadCallback(fragment));
            return;
        }
        toast.show();
    }
}
