/*
 * Closes the PAN activity's datePopup on any click. The popup must already exist, since no null or
 * showing check is made here.
 */
package app.cms.widget;

import android.view.View;

import com.ixdenia.pancms.PanActivity;

public final class PanPopupDismissClickListener implements View.OnClickListener {
    public final PanActivity activity;
    public PanPopupDismissClickListener(PanActivity panActivity) {
        this.activity = panActivity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.datePopup.dismiss();
    }
}
