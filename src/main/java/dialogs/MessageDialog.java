package dialogs;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.ixdenia.R;
import com.ixdenia.R.ViewIds;

import app.dialog.BaseDialog;

/**
 * Message dialog with one OK button, on the error colour. titleText and messageText are the
 * base dialog's title and message views.
 */
public final class MessageDialog extends BaseDialog<MessageDialog> {

    public final TextView titleText;

    public final TextView messageText;

    public final Button okButton;

    public MessageDialog(Context context) {
        super(context);
        this.titleText = this.titleView;
        this.messageText = this.messageView;
        this.okButton = this.findView(ViewIds.btDialogOk);
        this.tintBackground(R.color.dialogErrorBackgroundColor);
        this.showIcon(R.drawable.ic_dialog_error);
        this.setDismissable(true);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_error;
    }
}
