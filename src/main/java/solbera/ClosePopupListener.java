/*
 * Click handler that closes the scan activity's popup window. The null and isShowing checks mean a
 * click does nothing when no popup exists or it is already hidden.
 */
package solbera;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.Aeps.AepsScanActivity;

public final class ClosePopupListener implements View.OnClickListener {
    public final AepsScanActivity activity;

    public ClosePopupListener(AepsScanActivity activity) {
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
