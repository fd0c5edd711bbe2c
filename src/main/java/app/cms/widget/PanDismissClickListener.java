package app.cms.widget;

import android.view.View;

import com.ixdenia.pancms.PanActivity;

/**
 * Close button of PanActivity's image guide popup: dismisses the popup (the video popup uses
 * PanPopupCloseListener, which does the same).
 */
public final class PanDismissClickListener implements View.OnClickListener {
    public final PanActivity activity;

    public PanDismissClickListener(PanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.mediaPopup.dismiss();
    }
}
