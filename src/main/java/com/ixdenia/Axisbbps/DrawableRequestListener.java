/*
 * Both overridden methods have empty bodies, so every call to this listener does nothing.
 */
package com.ixdenia.Axisbbps;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.d_2;

import v3.g_2;

public final class DrawableRequestListener implements d_2<Drawable> {
    @Override public void a(Drawable resource, g_2 target) {}
    @Override public void b(g_2 target) {}
}
