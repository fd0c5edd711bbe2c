/*
 * Error-styled dialog on the dialog_error layout, whose OK button is tinted with
 * dialogErrorBackgroundColor like the circle behind the error icon. The dialog is made cancelable
 * at construction. Callers show the button with showOkButton and attach its click behavior with
 * setOnOkClick, which runs a DismissCallback through ErrorOkClickListener, or with
 * setConfirmClickListener, which runs an OnConfirmListener. Both handlers then dismiss the dialog,
 * and because a view keeps a single click listener, the later call replaces the earlier one.
 */
package app.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixdenia.R;
import com.ixdenia.R.ViewIds;

import app.callback.DismissCallback;
import androidx.core.content.ContextCompat;

public final class ErrorDialog extends BaseDialog<ErrorDialog> {

	public final Button okButton;

	public ErrorDialog(Context context) {
		super(context);

		this.okButton = this.findView(ViewIds.btDialogOk);
		RelativeLayout body = this.findView(ViewIds.dialog_body);
		this.tintBackground(R.color.dialogErrorBackgroundColor);
		this.showIcon(R.drawable.ic_dialog_error);

		if (this.okButton != null) {
			Drawable background = this.okButton.getBackground();
			background.setColorFilter(ContextCompat.getColor(context, R.color.dialogErrorBackgroundColor), PorterDuff.Mode.SRC_IN);
		}

		this.setDismissable(true);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.dialog_error;
	}

	/**
	 * Forces the label to OK and makes the button visible; without a button in the layout nothing
	 * happens.
	 */
	public final void showOkButton() {
		if (this.okButton != null) {
			this.okButton.setText("OK");
			this.okButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Uses okButton without a null check, so the layout must contain btDialogOk.
	 */
	public final void setOnOkClick(DismissCallback callback) {
		ErrorOkClickListener listener = new ErrorOkClickListener(this, callback);
		this.okButton.setOnClickListener(listener);
	}

	// The same calls under the names some callers use. The dialog is always of the error type.
	public final void setErrorType() { }
	public final void setConfirmListener(DismissCallback callback) { setOnOkClick(callback); }
	public final void setOkListener(DismissCallback callback) { setOnOkClick(callback); }
	public final void setupButtons() { showOkButton(); }

	// prepare shows the OK button; the confirm listener runs on OK before the dialog closes.
	public final void prepare() { showOkButton(); }

	public final void setConfirmClickListener(final listener.OnConfirmListener listener) {
		this.okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onConfirm();
				}
				dismiss();
			}
		});
	}
}
