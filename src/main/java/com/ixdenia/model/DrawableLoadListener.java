package com.ixdenia.model;

import android.graphics.drawable.Drawable;

import target.LoadTarget;

/**
 * Both callbacks have empty bodies, so results are neither used nor reported.
 */
public final class DrawableLoadListener implements com.bumptech.glide.request.d_2<Drawable> {
    // Nothing is done with the loaded drawable
    @Override public final void a(Drawable resource, LoadTarget target) {
    }

    @Override public final void b(LoadTarget target) {
    }
}
