/*
 * Closes the AEPS activity's popup window on click.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.AEPSActivity;

public final class AepsPopupDismissListener3 implements View.OnClickListener {
    public final AEPSActivity activity;

    public AepsPopupDismissListener3(AEPSActivity aEPSActivity) {
        this.activity = aEPSActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AEPSActivity activity = this.activity;
        PopupWindow popupWindow = activity.popupWindow;
        // The null and isShowing checks make a click harmless when no popup was created or it is
        // already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
