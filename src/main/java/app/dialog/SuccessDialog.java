/*
 * Success-styled dialog on the dialog_success layout, set up the same way as CustomSuccessDialog.
 * The circle gets dialogSuccessBackgroundColor and the success icon is shown in white. The yes, no
 * and done buttons get the same background color, each only when present. No setDismissable call
 * is made, so the builder's default cancelable setting stays.
 */
package app.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixdenia.R;
import com.ixdenia.R.ViewIds;
import androidx.core.content.ContextCompat;

public final class SuccessDialog extends BaseDialog<SuccessDialog> {

	public final Button btnYes;

	public final Button btnNo;

	public SuccessDialog(Context context) {
		super(context);

		Button btDialogDone = this.findView(ViewIds.btDialogDone);
		RelativeLayout body = this.findView(ViewIds.dialog_body);
		this.tintBackground(R.color.dialogSuccessBackgroundColor);
		this.showIcon(R.drawable.ic_success);
		this.btnNo = this.findView(ViewIds.btDialogNo);
		// btnNo and btnYes are null when the layout lacks btDialogNo or btDialogYes, so callers
		// must check them before use.
		this.btnYes = this.findView(ViewIds.btDialogYes);

		if (this.btnNo != null) {
			Drawable background = this.btnNo.getBackground();
			background.setColorFilter(ContextCompat.getColor(context, R.color.dialogSuccessBackgroundColor), PorterDuff.Mode.SRC_IN);
		}
		if (this.btnYes != null) {
			Drawable background = this.btnYes.getBackground();
			background.setColorFilter(ContextCompat.getColor(context, R.color.dialogSuccessBackgroundColor), PorterDuff.Mode.SRC_IN);
		}

		if (btDialogDone != null) {
			Drawable background = btDialogDone.getBackground();
			background.setColorFilter(ContextCompat.getColor(context, R.color.dialogSuccessBackgroundColor), PorterDuff.Mode.SRC_IN);
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.dialog_success;
	}
}
