/*
 * Click handler that first runs the optional DismissCallback and then closes the given
 * CustomSuccessDialog; with a null callback it only closes the dialog.
 */
package app.dialog;

import android.view.View;

import app.callback.DismissCallback;

public final class CancelClickListener implements View.OnClickListener {

	public final CustomSuccessDialog dialog;

	public final DismissCallback callback;

	public CancelClickListener(CustomSuccessDialog dialog, DismissCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		if (this.callback != null) {
			this.callback.onAction();
		}
		dialog.dismiss();
	}
}
