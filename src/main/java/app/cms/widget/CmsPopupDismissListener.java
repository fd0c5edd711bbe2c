/*
 * Closes CmsActivity's date popup on click; the popup must already exist, since it is dismissed
 * without a null check.
 */
package app.cms.widget;

import android.view.View;

import com.ixdenia.pancms.CmsActivity;

public final class CmsPopupDismissListener implements android.view.View.OnClickListener {
    public final CmsActivity activity;

    public CmsPopupDismissListener(final CmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.datePopup.dismiss();
    }
}
