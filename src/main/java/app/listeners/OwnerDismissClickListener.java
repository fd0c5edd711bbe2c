/*
 * Closes the owning dashboard fragment's statusSheet on click; statusSheet must already exist, or
 * the call throws.
 */
package app.listeners;

import android.view.View;

public final class OwnerDismissClickListener implements View.OnClickListener {
    public final DashboardFragment owner;
    public OwnerDismissClickListener(DashboardFragment owner) { this.owner = owner; }
    @Override
    public void onClick(View view) {
        owner.statusSheet.dismiss();
    }
}
