/*
 * Links a ProgressBar to an image request listener. b makes the bar visible and a hides it, so the
 * bar stays shown from a call to b until a call to a.
 */
package com.ixdenia;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.request.d_2;

import v3.GlideTarget;

public final class ImageLoadListener implements d_2<Drawable> {
    public final ProgressBar progressBar;

    public ImageLoadListener(ProgressBar pb) {
        progressBar = pb;
    }

    @Override
    public final void b(GlideTarget target) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(Object resource, GlideTarget target) {
        progressBar.setVisibility(View.GONE);
    }
}
