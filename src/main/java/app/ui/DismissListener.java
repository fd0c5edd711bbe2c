/*
 * Closes the profile screen's bottom sheet when the attached view is clicked.
 */
package app.ui;

import android.view.View;

public final class DismissListener implements View.OnClickListener {

	public final ProfileFragment fragment;

	public DismissListener(ProfileFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		this.fragment.bottomSheet.dismiss();
	}
}
