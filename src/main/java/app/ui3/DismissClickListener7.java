/*
 * Dismisses the host MarginSettingsAdapter's popup on click, reading the popup field at click
 * time, so it must already be set by then.
 */
package app.ui3;

import android.view.View;

public final class DismissClickListener7 implements View.OnClickListener {
    public final MarginSettingsAdapter host;

    public DismissClickListener7(MarginSettingsAdapter marginSettingsAdapter) {
        this.host = marginSettingsAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.host.popup.dismiss();
    }
}
