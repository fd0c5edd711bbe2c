package com.ixdenia.accessories;

import android.view.View;

/**
 * Passed to Picasso's into() by WishlistAdapter. Both callbacks are empty.
 * Built with a PostViewHolder, it toggles between the post image and the not-found text based on
 * the Picasso result. Exactly one of the two stays visible.
 */
public final class ImageLoadCallback implements com.squareup.picasso.e_2 {
    public final PostViewHolder view;

    public ImageLoadCallback() {
        this.view = null;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void onSuccess() {
        if (this.view == null) {
            return;
        }
        this.view.notFoundText.setVisibility(View.GONE);
        this.view.postImage.setVisibility(View.VISIBLE);
    }

    /** Picasso's onError. */
    @Override
    public final void b() {
        if (this.view == null) {
            return;
        }
        this.view.notFoundText.setVisibility(View.VISIBLE);
        this.view.postImage.setVisibility(View.GONE);
    }

    public ImageLoadCallback(PostViewHolder holder) {
        this.view = holder;
    }
}
