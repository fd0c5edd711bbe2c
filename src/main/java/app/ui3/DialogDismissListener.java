/*
 * Click handler that dismisses the popup field of its CreditTransactionAdapter, read at click
 * time.
 */
package app.ui3;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final CreditTransactionAdapter dialogHost;

    public DialogDismissListener(CreditTransactionAdapter dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onClick(View view) {
        dialogHost.popup.dismiss();
    }
}
