/*
 * Closes PersonalSettingsFragment's bottom sheet on click, so host.bottomSheet must already be
 * set.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final PersonalSettingsFragment host;

    public DismissClickListener2(PersonalSettingsFragment personalSettingsFragment) {
        host = personalSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        host.bottomSheet.dismiss();
    }
}
