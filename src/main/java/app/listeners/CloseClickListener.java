/*
 * Closes the redirect-notification screen by finishing its activity when the attached view is
 * clicked.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.RedirectNotificationActivity;

public final class CloseClickListener implements View.OnClickListener {

    public final RedirectNotificationActivity activity;

    public CloseClickListener(RedirectNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
