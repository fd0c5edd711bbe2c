/*
 * Handles the cancel button of the insurance activity's image popup. It stops the activity's video
 * player when one exists and then closes imagePopup, so playback ends together with the popup.
 */
package app.cms.widget;

import android.view.View;

import app.navigation.VideoPlayer;

import com.ixdenia.pancms.BuyinsuranceActivity;

public final class BuyInsuranceCancelClickListener implements  View.OnClickListener{
    public final BuyinsuranceActivity activity;
    public BuyInsuranceCancelClickListener(BuyinsuranceActivity cmsActivity) {
        this.activity= cmsActivity;
    }
    @Override
    public final void onClick(View view) {
        BuyinsuranceActivity buyinsuranceActivity = this.activity;
        VideoPlayer player = buyinsuranceActivity.player;
        if (player != null) {
            player.stop();
        }
        // player may be null and is checked first, but imagePopup is dismissed without a check, so
        // it must already be set.
        buyinsuranceActivity.imagePopup.dismiss();
    }
}
