/*
 * Click listener that closes the activity's popup window. It does nothing when the popup was never
 * created or is already hidden, so dismiss is never called on null.
 */
package pincodes;

import android.view.View;

import com.ixdenia.availablepincodes.AvaialablePinCodesActivity;

// Click listener for dismissing popup
public final class DismissPopupClickListener implements View.OnClickListener {
    public final AvaialablePinCodesActivity activity;

    public DismissPopupClickListener(AvaialablePinCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
