/*
 * Applies the low-balance status chosen in a dialog to the personal settings screen. "Inactive"
 * sets the alert value to "0" and disables that field. Any other choice enables the field and
 * shows its layout.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import app.util.StringUtils;

public final class StatusItemSelectListener implements DialogInterface.OnClickListener {

	public final ArrayAdapter adapter;
	public final PersonalSettingsFragment fragment;

	public StatusItemSelectListener(PersonalSettingsFragment f, ArrayAdapter a) {
		this.fragment = f;
		this.adapter = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String selected = (String) this.adapter.getItem(which);
		PersonalSettingsFragment f = this.fragment;
		f.lowBalanceStatus = selected;
		f.balanceLowValueField.setText(f.lowBalanceStatus);
		if (StringUtils.textEquals(f.balanceLowValueField, "Inactive")) {
			// Choosing "Inactive" does not hide the alert layout; it only disables the field.
			f.balanceValueAlertField.setText("0");
			f.balanceValueAlertField.setEnabled(false);
		} else {
			f.balanceValueAlertField.setEnabled(true);
			f.balanceValueAlertLayout.setVisibility(View.VISIBLE);
		}
	}
}
