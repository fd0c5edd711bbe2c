/*
 * On click, sets upitogle from the stored upiStatus, reveals upiLimitLayout and dismisses the
 * bottom sheet; nothing is sent to a server.
 */
package app.transactions;

import android.view.View;

public final class ToggleStatusClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public ToggleStatusClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only the exact string "On" checks the toggle; "on" or "ON" leave it off.
        if (this.owner.upiStatus.equals("On")) {
            this.owner.upitogle.setChecked(true);
        } else {
            this.owner.upitogle.setChecked(false);
        }

        this.owner.upiLimitLayout.setVisibility(View.VISIBLE);
        this.owner.bottomSheetDialog.dismiss();
    }
}
