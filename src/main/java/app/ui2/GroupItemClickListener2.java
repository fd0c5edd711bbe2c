/*
 * Reacts to a group chosen from a dashboard dialog list. It clears the account form and the
 * matching ca_ session keys, then stores the chosen group's "value" as ca_group_id. It shows or
 * hides the HSN, GST and opening-balance sections according to that value and saves both stored
 * sub-group lists as null. It then requests the chosen group's sub-groups, with the reply going to
 * AccountsResponseCallback. The clicked index selects both the adapter label and the stored
 * "listnew" row, so the two must be in the same order.
 */
package app.ui2;

import android.content.DialogInterface;
import android.support.v4.media.ServiceCallSteps;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.HashMap;
import java.util.Map;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import app.api.ApiService;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.util.DebugLog;

public final class GroupItemClickListener2 implements DialogInterface.OnClickListener {

    public final DashboardFragment fragment;
    /**
     * Dialog adapter; its item at the clicked index becomes pickedValue, which is later shown in
     * cashBankValue.
     */
    public final ArrayAdapter adapter;

    public GroupItemClickListener2(DashboardFragment fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.pickedValue = (String) adapter.getItem(i);

        // The inputs are emptied and the stock and date sections hidden, so the form starts over
        // for the newly chosen group.
        fragment.nameOfAccountInput.setText("");
        fragment.searchAccountInput.setText("");
        fragment.gstSlabInput.setText("");
        fragment.hsnInput.setText("");
        fragment.openingBalanceInput.setText("");
        fragment.detailsInput.setText("");
        fragment.amountInput.setText("");
        fragment.stockContainer.setVisibility(View.GONE);
        fragment.dateSelectContainer.setVisibility(View.GONE);

        // The session copies of the cleared fields are reset to "" as well, which keeps the store
        // and the form in step.
        fragment.sessionStore.put("ca_details", "");
        fragment.sessionStore.put("ca_purchasename", "");
        fragment.sessionStore.put("ca_gstslab", "");
        fragment.sessionStore.put("ca_hsncode", "");
        fragment.sessionStore.put("ca_stock", "");
        fragment.sessionStore.put("ca_value_date", "");
        fragment.sessionStore.put("ca_remarks", "");
        fragment.sessionStore.put("ca_op_bal", "");

        fragment.searchAccountInput.setText("");

        // Row i of the stored "listnew" list supplies the group id stored under ca_group_id.
        fragment.sessionStore.put("ca_group_id",
                (String) ((HashMap) RowSteps.storedRow(fragment.appStorage, "listnew", i)).get("value"));

        DebugLog.log(new StringBuilder(""),
                (String) ((HashMap) RowSteps.storedRow(fragment.appStorage, "listnew", i)).get("value"), "value");
        // ACCOUNT and PURCHASE hide HSN and GST but show the opening balance.
        if (((String) ((HashMap) RowSteps.storedRow(fragment.appStorage, "listnew", i)).get("value")).equals("ACCOUNT")
                || ((String) ((HashMap) RowSteps.storedRow(fragment.appStorage, "listnew", i)).get("value")).equals("PURCHASE")) {
            fragment.hsnContainer.setVisibility(View.GONE);
            fragment.gstContainer.setVisibility(View.GONE);
            fragment.openingBalContainer.setVisibility(View.VISIBLE);
        } else if (((String) ((HashMap) RowSteps.storedRow(fragment.appStorage, "listnew", i)).get("value")).equals("PRODUCT")) {
            DebugLog.log(new StringBuilder(""),
                    (String) ((HashMap) RowSteps.storedRow(fragment.appStorage, "listnew", i)).get("value"), "value2");
            fragment.hsnContainer.setVisibility(View.VISIBLE);
            fragment.gstContainer.setVisibility(View.VISIBLE);
            fragment.openingBalContainer.setVisibility(View.VISIBLE);
        } else if (((String) ((HashMap) RowSteps.storedRow(fragment.appStorage, "listnew", i)).get("value")).equals("INWARD")
                || ((String) ((HashMap) RowSteps.storedRow(fragment.appStorage, "listnew", i)).get("value")).equals("EXPENSE")) {
            fragment.hsnContainer.setVisibility(View.GONE);
            fragment.gstContainer.setVisibility(View.GONE);
            fragment.openingBalContainer.setVisibility(View.VISIBLE);
        }

        fragment.searchAccountInput.setVisibility(View.VISIBLE);
        fragment.appStorage.getClass();
        // Both stored sub-group lists are saved as null, so pickers that read these keys find no
        // rows from the previous group.
        DashboardHelper.saveListForKey(null, "listnewsubgrup", fragment.getActivity());
        fragment.appStorage.getClass();
        DashboardHelper.saveListForKey(null, "listnewsubgrup1", fragment.getActivity());

        // The wait dialog opens here, and the request is tagged with sub_type LIST_NEW and ca_type
        // SUB_GROUP.
        HashMap params = RequestSteps.showWaitInFragmentAndNewMap(fragment, DialogManager.getInstance(), "Please Wait", "While Processing");
        RequestParamSteps.putPrefAndValue(fragment.sessionStore, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("type", "CA");
        params.put("sub_type", "LIST_NEW");
        params.put("ca_type", "SUB_GROUP");
        // This reads the ca_group_id written above, so the request carries the group that was just
        // chosen.
        FormSteps.putPref(fragment.sessionStore, "ca_group_id", params, "ca_group");
        FormSteps.putPref(fragment.sessionStore, "ca_bus_id", params, "ca_bus_id");
        if (fragment.extraData != null && fragment.extraData.size() > 0) {
            for (Map.Entry<String, String> e : fragment.extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(e, params, e.getKey().toString());
            }
        }
        FormSteps.putPref(fragment.sessionStore, "roleid", params, "roleid");
        RequestParamSteps.putPrefAndValue(fragment.sessionStore, "token", params, "token", "appversion", "2.8.9");
        ApiService api = ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
        // The call is asynchronous, so cashBankValue is updated right away, before any reply
        // arrives.
        api.getResponse(params).enqueue(new AccountsResponseCallback(fragment));
        fragment.cashBankValue.setText(fragment.pickedValue);
    }
}
