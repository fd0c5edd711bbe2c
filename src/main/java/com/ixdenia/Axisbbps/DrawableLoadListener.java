/*
 * Implements the two callbacks of a Drawable-typed Glide request listener; the first casts its
 * object to Drawable, and both return without further work.
 */
package com.ixdenia.Axisbbps;

import android.graphics.drawable.Drawable;

import v3.GlideTarget;

public final class DrawableLoadListener implements com.bumptech.glide.request.d_2<Drawable> {

    @Override
    public final void a(Object obj, GlideTarget glideTarget) {
        Drawable drawable = (Drawable) obj;

    }

    @Override
    public final void b(GlideTarget glideTarget) {
    }
}
