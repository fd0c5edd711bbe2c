/*
 * Implements a two-callback interface from Glide's request package for Drawable results. Both
 * callbacks return without acting on the resource or the target.
 */
package com.ixdenia.matm;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;

import v3.GlideTarget;

public final class GlideImageListener implements com.bumptech.glide.request.d_2<Drawable> {
    @Override
    public final void b(GlideTarget target) {
    }

    @Override
    public final void a(Object resource, GlideTarget target) {
        Drawable d = (Drawable) resource;
    }
}
