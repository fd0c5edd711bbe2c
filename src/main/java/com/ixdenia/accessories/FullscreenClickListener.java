/*
 * Toggles the video player between its place in the list and a fullscreen dialog. Going fullscreen
 * moves the player view out of its parent into the dialog, swaps the button icon, sets the flag
 * and shows the dialog. Leaving fullscreen is handed to ExoPlayerRecyclerView.exitFullscreen.
 */
package com.ixdenia.accessories;

import android.view.View;
import android.view.ViewGroup;

import com.ixdenia.R;
import androidx.core.content.ContextCompat;

public final class FullscreenClickListener implements View.OnClickListener {
    public final ExoPlayerRecyclerView view;

    public FullscreenClickListener(ExoPlayerRecyclerView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if(!this.view.isFullscreen) {
            this.view.activity.setRequestedOrientation(1);
            ViewGroup parent = (ViewGroup)this.view.playerView.getParent();
            // The view must leave its current parent first, because adding a view that still has a
            // parent throws.
            parent.removeView(this.view.playerView);
            this.view.fullscreenDialog.addContentView(this.view.playerView, new ViewGroup.LayoutParams(-1, -1));
            this.view.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(this.view.context, R.drawable.ic_fullscreen_skrink));
            this.view.isFullscreen = true;
            this.view.fullscreenDialog.show();
            return;
        }
        ExoPlayerRecyclerView.exitFullscreen(this.view);
    }
}
