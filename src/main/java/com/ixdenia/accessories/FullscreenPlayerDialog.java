/*
 * Full-screen, title-less black dialog tied to an ExoPlayerRecyclerView. On back press it first
 * takes the player out of full-screen mode if the player is in it, then runs the normal Dialog
 * back handling.
 */
package com.ixdenia.accessories;

import android.app.Dialog;
import android.content.Context;

public final class FullscreenPlayerDialog extends Dialog {

    public final ExoPlayerRecyclerView playerView;

    public FullscreenPlayerDialog(ExoPlayerRecyclerView exoPlayerRecyclerView, Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        playerView = exoPlayerRecyclerView;
    }

    @Override
    public final void onBackPressed() {
        if (playerView.isFullscreen) {
            ExoPlayerRecyclerView.exitFullscreen(playerView);
        }
        super.onBackPressed();
    }
}
