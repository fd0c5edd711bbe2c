/*
 * Closes the activity's popup window when the attached view is clicked, reading the popup from the
 * shared activity field on each click.
 */
package app.pincode;

import android.view.View;

import com.ixdenia.pincodes.SearchPincodeActivity;

public final class DismissPopupClickListener implements View.OnClickListener {
    public final SearchPincodeActivity activity;

    public DismissPopupClickListener(SearchPincodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The null check covers a click before any popup exists, and isShowing skips one that is
        // already closed.
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
            this.activity.popupWindow.dismiss();
        }
    }
}
