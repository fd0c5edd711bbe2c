/*
 * Closes the activity's popup when the view is clicked. It reads the activity's popupWindow field
 * on every click, so it acts on whichever popup is current, and does nothing when none is set or
 * it is not showing.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.AEPSActivity;

public final class AepsPopupDismissListener2 implements View.OnClickListener {
    public final AEPSActivity activity;

    public AepsPopupDismissListener2(AEPSActivity aEPSActivity) {
        this.activity = aEPSActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AEPSActivity aEPSActivity = this.activity;
        PopupWindow popupWindow = aEPSActivity.popupWindow;
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        aEPSActivity.popupWindow.dismiss();
    }
}
