/*
 * Dismisses the CMS activity's imagePopup on click and leaves the player alone. imagePopup must be
 * non-null when the click arrives.
 */
package app.cms.widget;

import android.view.View;

import com.ixdenia.pancms.CmsActivity;

public final class CmsDismissClickListener implements View.OnClickListener {
    public final CmsActivity activity;
    public CmsDismissClickListener(CmsActivity cmsActivity) {
        this.activity = cmsActivity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.imagePopup.dismiss();
    }
}
