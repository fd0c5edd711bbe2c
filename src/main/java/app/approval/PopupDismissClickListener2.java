package app.approval;

import android.view.View;

import app.navigation.VideoPlayer;

public final class PopupDismissClickListener2 implements View.OnClickListener {
    public final BankDetailsFragment fragment;

    public PopupDismissClickListener2(BankDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BankDetailsFragment bankDetailsFragment = this.fragment;
        VideoPlayer videoPlayer = bankDetailsFragment.player;
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        bankDetailsFragment.popupWindow.dismiss();
    }
}
