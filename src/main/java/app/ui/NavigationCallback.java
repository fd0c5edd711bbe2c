/*
 * Reacts to a load on the beneficiary screen. On success it marks the pending type as "update" and
 * closes the activity. On failure it opens Spin2Activity with "call" set to "on" and closes the
 * current activity.
 */
package app.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.api.LoadCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.spin.Spin2Activity;

public final class NavigationCallback implements LoadCallback {

	public final BeneficiaryFragment fragment;

	public NavigationCallback(BeneficiaryFragment f) {
		this.fragment = f;
	}

	@Override
	public void onLoaded() {
		DashboardHelper.pendingType = "update";
		this.fragment.getActivity().finish();
	}

	@Override
	public void onLoadFailed() {
		Fragment f = this.fragment;
		try {
			Intent i = new Intent(f.getActivity(), Spin2Activity.class);
			i.putExtra("call", "on");
			f.startActivity(i);
			f.getActivity().finish();
		} catch (Exception e) {
			DialogManager.getInstance().dismissError();
		}
	}
}
