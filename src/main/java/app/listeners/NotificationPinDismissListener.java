package app.listeners;

import android.view.View;

import com.ixdenia.NotificationPinProcessActivity;

    /**
     * Closes the PIN activity's popup window. popupWindow must be non-null when clicked, and it is
     * not cleared afterwards.
     */
    public final class NotificationPinDismissListener implements View.OnClickListener {

        public final NotificationPinProcessActivity activity;

        // Constructor to initialize the activity instance
        public NotificationPinDismissListener(NotificationPinProcessActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // Dismiss the popup window using the activity instance
            activity.popupWindow.dismiss();
        }
    }
