/*
 * Closes PanActivity's media popup on click; unlike PanPlayerStopClickListener, it does not touch
 * the player here.
 */
package app.cms.widget;

import android.view.View;

import com.ixdenia.pancms.PanActivity;

public final class PanPopupCloseListener implements View.OnClickListener {
    public final PanActivity activity;

    public PanPopupCloseListener(final PanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.mediaPopup.dismiss();
    }
}
