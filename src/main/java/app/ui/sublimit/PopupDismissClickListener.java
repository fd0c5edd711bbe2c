/*
 * Closes the activity's member popup on click. The null check and the isShowing check make the
 * click do nothing when no popup has been created or the popup is already hidden.
 */
package app.ui.sublimit;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.sublimits.SubLimitTransferActivity;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final SubLimitTransferActivity activity;

    public PopupDismissClickListener(SubLimitTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SubLimitTransferActivity activity = this.activity;
        PopupWindow popupWindow = activity.memberPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            activity.memberPopup.dismiss();
        }
    }
}
