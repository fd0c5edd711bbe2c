/*
 * Acts both as a view click listener that closes the fragment's popup window and as a dialog
 * button listener that closes whichever dialog was clicked.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

public final class DismissDialogListener
		implements View.OnClickListener, DialogInterface.OnClickListener {

	public final BookingDetailFragment fragment;

	public DismissDialogListener() {
		this.fragment = null;
	}

	public DismissDialogListener(BookingDetailFragment f) {
		this.fragment = f;
	}

	/**
	 * This path reads the fragment, so it needs the constructor that takes one.
	 */
	@Override
	public void onClick(View v) {
		this.fragment.popupWindow.dismiss();
	}

	@Override public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
