/*
 * Closes SchemeActivity's popup on click, and does nothing when the popup is null or already
 * hidden, so repeated clicks cause no error.
 */
package app.scheme;

import android.view.View;

import com.ixdenia.schemes.SchemeActivity;

public final class PopupDismissListener implements View.OnClickListener {
    public final SchemeActivity activity;

    public PopupDismissListener(SchemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SchemeActivity activity = this.activity;
        if (activity.popup != null && activity.popup.isShowing()) {
            activity.popup.dismiss();
        }
    }
}
