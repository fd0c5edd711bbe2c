package com.ixdenia.accessories;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * Toggles between the post image and the not-found text based on the Picasso result. Exactly one
 * of the two stays visible.
 */
public final class ImageLoadCallback implements Callback {
    public final PostViewHolder view;

    @Override
    public final void onSuccess() {
        this.view.notFoundText.setVisibility(View.GONE);
        this.view.postImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError() {
        this.view.notFoundText.setVisibility(View.VISIBLE);
        this.view.postImage.setVisibility(View.GONE);
    }

    public ImageLoadCallback(PostViewHolder holder) {
        this.view = holder;
    }
}
