/*
 * Adapts the ErrorDialog to a DismissCallback, so a dismiss notification closes that dialog.
 */
package app.ui;

import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;

public final class CallbackRunner implements DismissCallback {

	public final ErrorDialog target;

	public CallbackRunner(ErrorDialog target) {
		this.target = target;
	}

	@Override
	public void onDismiss() {
		this.target.dismiss();
	}
}
