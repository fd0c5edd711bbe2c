/*
 * Reacts to the outcome of a Glide image request for a post row: b hides the row's user image, and
 * a, which receives the loaded drawable, makes the user image visible again.
 */
package com.ixdenia.accessories;

import android.graphics.drawable.Drawable;
import android.view.View;

import v3.GlideTarget;

public final class ImageLoadListener implements com.bumptech.glide.request.d_2<Drawable> {
    public final PostViewHolder owner;

    public ImageLoadListener(PostViewHolder postViewHolder) {
        this.owner = postViewHolder;
    }

    @Override
    public final void b(GlideTarget glideTarget) {
        this.owner.userImage.setVisibility(View.GONE);
    }

    @Override
    public final void a(Object obj, GlideTarget glideTarget) {
        Drawable drawable = (Drawable) obj;
        this.owner.userImage.setVisibility(View.VISIBLE);
    }
}
