/*
 * Dismisses the popup window of its MarginSettingsAdapter2 owner. The window is read at click
 * time, so whichever window is current gets closed.
 */
package app.ui3;

import android.view.View;

public final class DismissPopupClickListener implements View.OnClickListener {

    public final MarginSettingsAdapter2 owner;

    public DismissPopupClickListener(MarginSettingsAdapter2 marginSettingsAdapter2) {
        owner = marginSettingsAdapter2;
    }

    @Override
    public void onClick(View view) {
        owner.popupWindow.dismiss();
    }
}
