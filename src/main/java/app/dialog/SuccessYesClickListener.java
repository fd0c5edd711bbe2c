/*
 * Click handler that first runs the optional DismissCallback and then closes the given
 * SuccessDialog; with a null callback it only closes the dialog.
 */
package app.dialog;

import android.view.View;

import app.callback.DismissCallback;

public final class SuccessYesClickListener implements View.OnClickListener {

	public final SuccessDialog dialog;

	public final DismissCallback callback;

	public SuccessYesClickListener(SuccessDialog dialog, DismissCallback callback) {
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
