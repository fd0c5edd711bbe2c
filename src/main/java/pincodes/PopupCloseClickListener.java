/*
 * Dismisses activity.popupWindow on click; the null and isShowing checks make a click harmless
 * when no popup exists or it has already been closed.
 */
package pincodes;

import android.view.View;

import com.ixdenia.availablepincodes.AvaialablePinCodesActivity;

// Click listener that dismisses the popup
public final class PopupCloseClickListener implements View.OnClickListener {
    public final AvaialablePinCodesActivity activity;

    public PopupCloseClickListener(AvaialablePinCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
