/*
 * Handles the reply to the complaint-list request on the booking detail screen. The body is turned
 * back into JSON text, kept in the fragment and parsed as an array. Each element becomes a map,
 * and its "complaint" entry is collected into the fragment's string list before the complaint
 * popup is shown. An empty array instead copies the "message" field into the fragment's error text
 * and shows the error dialog.
 */
package app.ui;

import app.net.ApiCallback;
import app.net.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

public final class ComplaintResponseCallback
		implements ApiCallback<Object> {

	public final BookingDetailFragment fragment;

	public ComplaintResponseCallback(BookingDetailFragment f) {
		this.fragment = f;
	}

	@Override
	public void onResponse(ApiResponse2<Object> resp) {
		BookingDetailFragment f = this.fragment;
		// Any exception in this block is only printed, with no dialog shown. A body that is not a
		// JSON array is treated as empty, so the server's message is shown.
		try {
			// The fragment's lists and texts are reset at the start of each reply, so entries from
			// an earlier reply never mix with this one.
			f.unusedMapList = new ArrayList<>();
			f.errorHtml = "";
			DialogManager.getInstance().dismissInfo();
			f.pendingText = "";
			f.unusedStringList = new ArrayList<>();
			f.pendingText = RestClient.createGson().toJson(resp.body);
			f.unusedMapListCopy = new ArrayList<>();
			HashMap<String, String> unusedMap = new HashMap<>();

			DashboardHelper.getJsonString("Action", f.pendingText);

			JsonArrayWrapper json;
			try {
				json = new JsonArrayWrapper(f.pendingText);
			} catch (Exception notArray) {
				json = new JsonArrayWrapper("[]");
			}
			if (json.length() > 0) {
				for (int i = 0; i < json.length(); i++) {
					JsonObjectWrapper jsonObj = DashboardHelper.getJsonObjectAt(json, i);
					unusedMap = (HashMap<String, String>) RestClient.createGson()
							.fromJson(jsonObj.toString(), new HashMapTypeToken().getType());
					f.unusedMapListCopy.add(unusedMap);
				}
				if (f.unusedMapListCopy != null) {
					f.unusedMapList.addAll(f.unusedMapListCopy);
					if (f.unusedMapList != null && f.unusedMapList.size() > 0) {
						for (int i = 0; i < f.unusedMapList.size(); i++) {
							// An element with no "complaint" key adds null to the list.
							String complaint = f.unusedMapList.get(i).get("complaint");
							f.unusedStringList.add(complaint);
						}
					}
					f.showComplaintPopup();
				}
			} else {
				f.errorHtml = DashboardHelper.getJsonString("message", f.pendingText);
				f.showErrorDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable e) {
		// A failed call only closes the waiting dialog; no message is shown.
		DialogManager.getInstance().dismissInfo();
	}
}
