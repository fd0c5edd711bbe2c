/*
 * Closes the activity's popupWindow on click, but only when it exists and is showing, so a click
 * with no popup open does nothing.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.AccSeperateActiivty;

public final class DismissPopupClickListener implements View.OnClickListener {
    public DismissPopupClickListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    public final AccSeperateActiivty activity;

    @Override
    public final void onClick(View view) {

        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
