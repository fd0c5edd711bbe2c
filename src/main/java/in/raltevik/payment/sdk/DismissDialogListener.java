/*
 * Dialog button callback that closes the dialog it is attached to and ignores which button fired.
 */
package in.raltevik.payment.sdk;

import android.content.DialogInterface;

public final class DismissDialogListener
implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String tag = CommonPaymentActivity.LOG_TAG;
        dialogInterface.dismiss();
    }
}
