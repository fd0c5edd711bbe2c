package dialogs;

import android.content.Context;
import android.widget.TextView;

import com.ixdenia.R;

import app.dialog.BaseDialog;

/**
 * Wait dialog on the primary colour, with no buttons. titleText and messageText are the base
 * dialog's title and message views.
 */
public final class LoadingDialog extends BaseDialog<LoadingDialog> {

    public final TextView titleText;

    public final TextView messageText;

    public LoadingDialog(Context context) {
        super(context);
        this.titleText = this.titleView;
        this.messageText = this.messageView;
        this.tintBackground(R.color.colorPrimary);
        this.setDismissable(false);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_progress;
    }
}
