/*
 * Handles a tap on a sub-group row in the dashboard list. It clears the account name and copies
 * the row's label into the search input. It records the matching stored "listnewsubgrup" row's
 * "value" as purchasetype and saves both stored sub-group lists as null. It then sends a NAME_AC
 * request for the current group and sub-group, with the reply going to SubgroupResponseCallback.
 * The tapped position indexes the stored rows, so the displayed list must follow the stored order.
 */
package app.ui2;

import android.support.v4.media.ServiceCallSteps;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import app.util.StringUtils;

public final class SubGroupItemClickListener6 implements AdapterView.OnItemClickListener {
    public final DashboardFragment fragment;

    public SubGroupItemClickListener6(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.nameOfAccountInput.setText("");
        // The row view is cast to RelativeLayout and its first child to TextView, so the row
        // layout must keep a TextView at index 0.
        StringUtils.applyText((TextView) ((RelativeLayout) view).getChildAt(0), fragment.searchAccountInput);
        // This row must be read before "listnewsubgrup" is saved as null below, and ca_sub_group
        // later reads purchasetype back from the store.
        fragment.sessionStore.put("purchasetype",
                (String) ((HashMap) RowSteps.storedRow(fragment.appStorage, "listnewsubgrup", position)).get("value"));
        fragment.appStorage.getClass();
        DashboardHelper.saveListForKey(null, "listnewsubgrup", fragment.getActivity());
        fragment.appStorage.getClass();
        DashboardHelper.saveListForKey(null, "listnewsubgrup1", fragment.getActivity());

        HashMap params = RequestSteps.showWaitInFragmentAndNewMap(fragment, DialogManager.getInstance(), "Please Wait", "While Processing");
        RequestParamSteps.putPrefAndValue(fragment.sessionStore, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("type", "CA");
        params.put("sub_type", "LIST_NEW");
        // NAME_AC is sent with the group id, the business id and the sub-group value stored above.
        params.put("ca_type", "NAME_AC");
        FormSteps.putPref(fragment.sessionStore, "ca_group_id", params, "ca_group");
        FormSteps.putPref(fragment.sessionStore, "ca_bus_id", params, "ca_bus_id");
        FormSteps.putPref(fragment.sessionStore, "purchasetype", params, "ca_sub_group");
        // Each extraData entry is passed to putEntryValue under its own key; a null or empty map
        // adds nothing.
        if (fragment.extraData != null && fragment.extraData.size() > 0) {
            for (Map.Entry<String, String> e : fragment.extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(e, params, e.getKey().toString());
            }
        }
        FormSteps.putPref(fragment.sessionStore, "roleid", params, "roleid");
        RequestParamSteps.putPrefAndValue(fragment.sessionStore, "token", params, "token", "appversion", "2.8.9");
        ApiService api = ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
        // The call is asynchronous, so onItemClick returns right after enqueueing it.
        api.getResponse(params).enqueue(new SubgroupResponseCallback(fragment));
    }
}
