/*
 * Closes the remittancePopup held by the given MarginAdapter; the popup must already exist, since
 * no null check is made.
 */
package app.ui3;

import android.view.View;

public final class DismissButtonClickListener implements View.OnClickListener {
    public final MarginAdapter popup;

    public DismissButtonClickListener(MarginAdapter popup) {
        this.popup = popup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        popup.remittancePopup.dismiss();
    }
}
