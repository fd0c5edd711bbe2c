package app.ui;

import android.view.View;

/**
 * Closes the booking fragment's popup window on click.
 */
public final class DismissDialogListener
		implements View.OnClickListener {

	public final BookingDetailFragment fragment;

	public DismissDialogListener(BookingDetailFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		this.fragment.popupWindow.dismiss();
	}
}
