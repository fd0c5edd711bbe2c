package app.approval;

import android.view.View;

import app.navigation.VideoPlayer;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

public final class WhitelistCancelListener implements View.OnClickListener {
    public final WhitelistApprovalActivity activity;

    public WhitelistCancelListener(WhitelistApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WhitelistApprovalActivity whitelistApprovalActivity = this.activity;
        VideoPlayer videoPlayer = whitelistApprovalActivity.playerService;
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        whitelistApprovalActivity.dashboardPopup.dismiss();
        whitelistApprovalActivity.dashboardPopup = null;
    }
}
