/*
 * Handles a pick in BaseFormFragment's purchase type dialog, then sends a new request built from
 * that pick. It shows the chosen label, stores the picked row's "value" as "purchasetype", saves
 * null under "listnewsubgrup1" and opens a progress dialog. It then sends a LIST_NEW request with
 * ca_type SUB_NAME_AC, and SubGroupResponseCallback receives the reply along with the owner
 * fragment.
 */
package app.ui2;

import android.content.DialogInterface;
import android.support.v4.media.ServiceCallSteps;
import android.widget.ArrayAdapter;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public final class SubGroupClickListener3 implements DialogInterface.OnClickListener {
	public final BaseFormFragment owner;
	public final ArrayAdapter adapter;

	public SubGroupClickListener3(BaseFormFragment owner2, ArrayAdapter adapter2) {
		this.owner = owner2;
		this.adapter = adapter2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.selectedPurchaseType = (String) this.adapter.getItem(which);
		// The value comes from the row in the stored "listfirstgrup1" list at the same index as
		// the picked adapter item, so the adapter and that list must be in the same order.
		owner.preferences.putText("purchasetype", (String) ((HashMap) RowSteps.storedRow(owner.prefs, "listfirstgrup1", which)).get("value"));
		owner.purchaseTypeText.setText(owner.selectedPurchaseType);
		DashboardHelper.saveListForKey(null, "listnewsubgrup1", owner.getActivity());
		DialogManager.getInstance().showInfo(owner.getActivity(), "Please Wait", "While Processing");
		final HashMap<String, String> requestMap = new HashMap<>();
		RequestParamSteps.putPrefAndValue(owner.preferences, "userid", requestMap, "userid", "eDevice", "ANDROID");
		requestMap.put("admin_id", "10001");
		requestMap.put("type", "CA");
		requestMap.put("sub_type", "LIST_NEW");
		requestMap.put("ca_type", "SUB_NAME_AC");
		// ca_sub_group is read from the "purchasetype" key written above, so the request carries
		// the new pick; ca_group is read from "ca_group_id".
		FormSteps.putPref(owner.preferences, "ca_group_id", requestMap, "ca_group");
		FormSteps.putPref(owner.preferences, "ca_bus_id", requestMap, "ca_bus_id");
		FormSteps.putPref(owner.preferences, "purchasetype", requestMap, "ca_sub_group");
		// Null or empty extraFields add nothing; otherwise each entry is passed with its key and
		// requestMap to putEntryValue.
		if (owner.extraFields != null) {
			if (owner.extraFields.size() > 0) {
				for (Map.Entry<String, String> hashParams : owner.extraFields.entrySet()) {
					String key = hashParams.getKey().toString();
					app.listeners.NotificationIntentHelper.putEntryValue(hashParams, requestMap, key);
				}
			}
		}
		FormSteps.putPref(owner.preferences, "roleid", requestMap, "roleid");
		RequestParamSteps.putPrefAndValue(owner.preferences, "token", requestMap, "token", "appversion", "2.8.9");
		ApiService apiService = ServiceCallSteps.putAndCreateService(requestMap,
				"appversioncode", DashboardHelper.requestCode, ApiService.class);

		// Create the call
		Call<Object> call = apiService.getResponse(requestMap);
		call.enqueue(new SubGroupResponseCallback(owner));
	}
}
