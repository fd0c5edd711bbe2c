package app.cms.widget;

import android.widget.PopupWindow;

import com.ixdenia.pancms.CmsActivity;

/**
 * Stops the CMS activity's player whenever the popup closes. The player may be null here.
 */
public final class CmsDismissListener implements PopupWindow.OnDismissListener {
    public final CmsActivity activity;
    public CmsDismissListener(CmsActivity cmsActivity) {
        this.activity = cmsActivity;
    }
    @Override
    public final void onDismiss() {
        if (this.activity.player != null) {
            this.activity.player.stop();
        }
    }
}
