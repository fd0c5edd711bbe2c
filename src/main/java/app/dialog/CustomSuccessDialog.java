/*
 * Success-styled dialog on the dialogcustomsuccess layout. After the base constructor inflates it,
 * the circle is tinted with dialogSuccessBackgroundColor and the success icon is shown in white.
 * The yes, no and done buttons get the same background color, each only when the layout contains
 * it.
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

public final class CustomSuccessDialog extends BaseDialog<CustomSuccessDialog> {

	public final Button btnYes;

	public final Button btnNo;

	public CustomSuccessDialog(Context context) {
		super(context);

		Button doneButton = this.findView(ViewIds.btDialogDone);
		RelativeLayout body = this.findView(ViewIds.dialog_body);
		this.tintBackground(R.color.dialogSuccessBackgroundColor);
		this.showIcon(R.drawable.ic_success);
		this.btnNo = this.findView(ViewIds.btDialogNo);
		// btnNo and btnYes keep whatever the lookup returned, so callers reading them must handle
		// null.
		this.btnYes = this.findView(ViewIds.btDialogYes);

		if (this.btnNo != null) {
			Drawable background = this.btnNo.getBackground();
			background.setColorFilter(ContextCompat.getColor(context, R.color.dialogSuccessBackgroundColor), PorterDuff.Mode.SRC_IN);
		}
		if (this.btnYes != null) {
			Drawable background = this.btnYes.getBackground();
			background.setColorFilter(ContextCompat.getColor(context, R.color.dialogSuccessBackgroundColor), PorterDuff.Mode.SRC_IN);
		}

		if (doneButton != null) {
			Drawable background = doneButton.getBackground();
			background.setColorFilter(ContextCompat.getColor(context, R.color.dialogSuccessBackgroundColor), PorterDuff.Mode.SRC_IN);
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.dialogcustomsuccess;
	}
}
