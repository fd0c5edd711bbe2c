package app.cms.widget;

import android.widget.PopupWindow;

import com.ixdenia.pancms.CmsActivity;

/**
 * Stops the CMS activity's player whenever the popup closes. The player must be non-null here.
 */
public final class CmsDismissListener implements PopupWindow.OnDismissListener {
    public final CmsActivity activity;
    public CmsDismissListener(CmsActivity cmsActivity) {
        this.activity = cmsActivity;
    }
    @Override
    public final void onDismiss() {
        this.activity.player.stop();
    }
}
