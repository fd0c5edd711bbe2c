/*
 * Click listener whose only job is to dismiss the owning SettingsFragment's bottomSheetDialog,
 * which must already be assigned when the click arrives.
 */
package app.transactions;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final SettingsFragment owner;

    @Override
    public final void onClick(View view) {
        this.owner.bottomSheetDialog.dismiss();
    }

    public DismissClickListener2(SettingsFragment owner) {
        this.owner = owner;
    }
}
