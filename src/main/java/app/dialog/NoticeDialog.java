/*
 * Notice-styled dialog on the dialog_notice layout: the circle and the OK button are tinted with
 * dialogNoticeBackgroundColor, the notice icon is shown, and the dialog is cancelable. setOkText
 * labels the button and makes it visible. setOnOkClick wires the button to NoticeOkClickListener,
 * which runs the callback and then dismisses the dialog.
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

public final class NoticeDialog extends BaseDialog<NoticeDialog> {

	public final Button okButton;

	public NoticeDialog(Context context) {
		super(context);

		this.okButton = this.findView(ViewIds.btDialogOk);
		RelativeLayout body = this.findView(ViewIds.dialog_body);
		this.tintBackground(R.color.dialogNoticeBackgroundColor);
		this.showIcon(R.drawable.ic_notice);

		// Customização do Botão OK
		this.tintOkButton(R.color.dialogNoticeBackgroundColor);
		this.setDismissable(true);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.dialog_notice;
	}

	public final void setOkText(String title) {
		if (this.okButton != null) {
			this.okButton.setText(title);
			this.okButton.setVisibility(View.VISIBLE);
		}
	}

	public final void setOnOkClick(DismissCallback callback) {
		NoticeOkClickListener listener = new NoticeOkClickListener(this, callback);
		this.okButton.setOnClickListener(listener);
	}

	/**
	 * Callable from the constructor only because the base constructor has already set context by
	 * then.
	 */
	public final void tintOkButton(int colorRes) {
		if (this.okButton != null) {
			Drawable drawable = this.okButton.getBackground();
			drawable.setColorFilter(ContextCompat.getColor(this.context, colorRes), PorterDuff.Mode.SRC_IN);
		}
	}

}
