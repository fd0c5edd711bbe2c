/*
 * Applies a choice from the mode dialog to the bank details screen. The chosen text is stored and
 * shown in the bank type input.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

public final class ModeSelectListener2
		implements DialogInterface.OnClickListener {

	public final ArrayAdapter adapter;
	public final BankDetailsFragment2 fragment;

	public ModeSelectListener2(BankDetailsFragment2 f, ArrayAdapter a) {
		this.fragment = f;
		this.adapter = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The same index reads extraNames below, so that list must line up with the adapter's
		// items in both order and length.
		String item = (String) this.adapter.getItem(which);
		BankDetailsFragment2 f = this.fragment;
		f.selectedMode = item;
		f.bankTypeInput.setText(f.selectedMode);
		// Shows the mode's hint and the fields of the request (the bank click hid them).
		f.bankTypeLayout.setError(f.extraNames.get(which));
		f.amountLayout.setVisibility(View.VISIBLE);
		f.transactionLayout.setVisibility(View.VISIBLE);
		f.remarksLayout.setVisibility(View.VISIBLE);
	}
}
