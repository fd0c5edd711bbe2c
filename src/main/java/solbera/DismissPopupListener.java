/*
 * Click handler that dismisses AepsScanActivity's popupWindow, reading the field at click time. If
 * the window is null or not showing, the click does nothing.
 */
package solbera;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.Aeps.AepsScanActivity;

public final class DismissPopupListener implements View.OnClickListener {
    public final AepsScanActivity activity;

    public DismissPopupListener(AepsScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AepsScanActivity scanActivity = activity;
        PopupWindow popupWindow = scanActivity.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            scanActivity.popupWindow.dismiss();
        }
    }
}
