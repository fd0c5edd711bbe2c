/*
 * Closes the margin settings activity's popupWindow on click; the window is read from the activity
 * when clicked, so it must be assigned by then.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MarginSettingsActivity;

    public final class MarginDismissClickListener implements View.OnClickListener {
        public final MarginSettingsActivity activity;

        public MarginDismissClickListener(MarginSettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.popupWindow.dismiss();
        }
    }
