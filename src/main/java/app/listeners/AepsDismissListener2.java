/*
 * When the popup closes, this tells the activity's popupHelper first and then sets the activity's
 * popupWindow field to null.
 */
package app.listeners;

import android.widget.PopupWindow;

import com.ixdenia.AEPSActivity;

public final class AepsDismissListener2 implements PopupWindow.OnDismissListener {

    public final AEPSActivity activity;

    public AepsDismissListener2(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        AEPSActivity activity = this.activity;
        activity.popupHelper.onPopupDismissed();
        activity.popupWindow = null;
    }
}
