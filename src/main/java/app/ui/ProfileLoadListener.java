/*
 * On refresh, closes the warning dialog and shows loading on the personal settings screen. It then
 * requests "myprofile" with the user, parent and role ids from the preference store, the stored
 * token and the device type, and hands the reply to ProfileResponseCallback.
 */
package app.ui;

import androidx.recyclerview.widget.ParamPutter;

import app.api.RefreshCallback;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;

public final class ProfileLoadListener
		implements RefreshCallback {

	public final PersonalSettingsFragment fragment;

	public ProfileLoadListener(PersonalSettingsFragment f) {
		this.fragment = f;
	}

	@Override
	public void onRefresh() {
		DialogManager.getInstance().dismissWarning();
		PersonalSettingsFragment f = this.fragment;
		f.showLoading();
		HashMap<String, String> m = new HashMap<>();
		m.put("type", "myprofile");
		m.put("admin_id", "10001");
		ParamPutter.putParam(f.preferenceStore, "userid", m, "userid");
		ParamPutter.putParam(f.preferenceStore, "parent", m, "parent");
		ParamPutter.putParam(f.preferenceStore, "roleid", m, "roleid");
		// Unlike the ids above, the token is read from PrefsStore rather than the fragment's
		// preference store.
		m.put("token", PrefsStore.getText("token"));
		m.put("eDevice", "ANDROID");
		RestClient.createApiInterfaceWithRetry().getResponse(m)
				.enqueue(new ProfileResponseCallback(f));
	}
}
