package com.ixdenia.accessories;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.navigation.f0_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The gallery's media list: a RecyclerView over the gallery items that holds the video player of
 * the item being played and can move that player to a fullscreen dialog and back. The video
 * player itself is the ExoPlayer stand-in (app.navigation.f0_2), so nothing is decoded here.
 */
public class ExoPlayerRecyclerView extends RecyclerView {

    public Context context;
    public Activity activity;
    public ArrayList<HashMap<String, String>> mediaObjects = new ArrayList<>();
    /** The player of the item being played; null when none plays. */
    public f0_2 videoPlayer;
    /** The list cell the player view currently sits in. */
    public View activeItemView;
    /** The player's view, moved between its cell and the fullscreen dialog. */
    public View playerView;
    public ImageView fullscreenButton;
    public FullscreenPlayerDialog fullscreenDialog;
    public boolean isFullscreen;

    public ExoPlayerRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ExoPlayerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.fullscreenDialog = new FullscreenPlayerDialog(this, context);
    }

    public void setMediaObjects(ArrayList<HashMap<String, String>> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }

    /**
     * Puts the player view back into its list cell and closes the fullscreen dialog.
     */
    public static void exitFullscreen(ExoPlayerRecyclerView view) {
        if (view.playerView != null) {
            ViewGroup parent = (ViewGroup) view.playerView.getParent();
            if (parent != null) {
                parent.removeView(view.playerView);
            }
            if (view.activeItemView instanceof ViewGroup) {
                ((ViewGroup) view.activeItemView).addView(view.playerView);
            }
        }
        view.isFullscreen = false;
        view.fullscreenDialog.dismiss();
    }
}
