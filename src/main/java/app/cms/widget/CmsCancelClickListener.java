/*
 * Cancel handler for the CMS activity's image popup. It stops the video player when one has been
 * created and then dismisses imagePopup, so playback ends with the popup.
 */
package app.cms.widget;

import android.view.View;

import app.navigation.VideoPlayer;

import com.ixdenia.pancms.CmsActivity;

public final class CmsCancelClickListener implements View.OnClickListener {
    public final CmsActivity activity;
    public CmsCancelClickListener(CmsActivity cmsActivity) {
        this.activity = cmsActivity;
    }
    @Override
    public final void onClick(View view) {
        CmsActivity cmsActivity = this.activity;
        VideoPlayer player = cmsActivity.player;
        if (player != null) {
            player.stop();
        }
        cmsActivity.imagePopup.dismiss();
    }
}
