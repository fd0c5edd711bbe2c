/*
 * Dialog button handler that only dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package in.raltevik.payment.sdk;

import android.content.DialogInterface;

public final class DismissAlertListener
implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String tag = CommonPaymentActivity.LOG_TAG;
        dialogInterface.dismiss();
    }
}
