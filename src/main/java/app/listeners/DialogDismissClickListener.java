/*
 * Click handler that closes a DashboardFragment's status sheet. That sheet must already exist when
 * the click arrives.
 */
package app.listeners;

import android.view.View;

public final class DialogDismissClickListener implements android.view.View.OnClickListener {
    public final DashboardFragment dialogHolder;

    public DialogDismissClickListener(DashboardFragment dashboardfragment) {
        dialogHolder = dashboardfragment;
    }

    @Override
    public final void onClick(View view) {
        dialogHolder.statusSheet.dismiss();
    }
}
