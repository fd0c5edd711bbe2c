/*
 * Progress dialog on the dialog_progress layout: the circle is tinted with colorPrimary and the
 * indeterminate progress bar is drawn in white.
 */
package app.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdenia.R;
import com.ixdenia.R.ViewIds;

import app.prefs.PrefsStore;
import androidx.core.content.ContextCompat;

public final class ProgressDialog2 extends BaseDialog<ProgressDialog2> {

	public final TextView progressTitle;

	public final TextView progressMessage;

	public ProgressDialog2(Context context) {
		super(context);

		ProgressBar progressBar = this.findView(ViewIds.dialog_progress_bar);
		RelativeLayout body = this.findView(ViewIds.dialog_body);
		// These find the same views as the base titleView and messageView, so setTitle and
		// setMessage change this same text.
		this.progressTitle = this.findView(ViewIds.dialog_title);
		this.progressMessage = this.findView(ViewIds.dialog_message);

		new PrefsStore(context);

		this.tintBackground(R.color.colorPrimary);

        // progressBar is used without a null check, so the layout must contain
        // dialog_progress_bar.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this.context, com.lib.sps.R.color.white), PorterDuff.Mode.SRC_IN);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.dialog_progress;
	}
}
