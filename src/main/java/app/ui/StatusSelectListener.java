/*
 * Stores the payout type chosen in a dialog on the personal settings screen and shows it in the
 * payout type field; nothing else changes.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class StatusSelectListener implements DialogInterface.OnClickListener {

	public final ArrayAdapter adapter;
	public final PersonalSettingsFragment fragment;

	public StatusSelectListener(PersonalSettingsFragment f, ArrayAdapter a) {
		this.fragment = f;
		this.adapter = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String selected = (String) this.adapter.getItem(which);
		PersonalSettingsFragment f = this.fragment;
		f.payoutType = selected;
		f.payoutTypeField.setText(f.payoutType);
	}
}
