/*
 * Click handler that closes the popup window held by the given DashboardFragment.
 */
package app.listeners;

import android.view.View;

public final class DialogDismissListener4 implements View.OnClickListener {

    public final DashboardFragment dialogHolder;

    public DialogDismissListener4(DashboardFragment dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View v) {
        dialogHolder.popupWindow.dismiss();
    }
}
