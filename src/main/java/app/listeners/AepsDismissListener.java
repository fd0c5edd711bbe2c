/*
 * Closes the AEPS activity's popup on click and clears the field, so the activity no longer refers
 * to the dismissed window.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.AEPSActivity;

public final class AepsDismissListener implements View.OnClickListener {
    public final AEPSActivity activity;

    public AepsDismissListener(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AEPSActivity activity = this.activity;
        activity.popup.dismiss();
        activity.popup = null;
    }
}
